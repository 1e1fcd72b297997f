// Stand-in for the haibin CalendarView (com.haibin:calendarview, not served): the date-picker
// layout pop_date_picker inflates it and its binding finds it by id; nothing calls a member of it,
// so it is a plain FrameLayout with the constructor that inflating a layout uses.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CalendarView extends FrameLayout {

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

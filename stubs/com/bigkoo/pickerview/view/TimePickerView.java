/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): a dialog with
 * the platform DatePicker inside the given range; submit hands the picked date to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Shows a platform DatePicker in an AlertDialog, unlike Android-PickerView's wheels; the setType
 * flags are never passed here, so the listener always gets year, month and day at local midnight.
 */
public class TimePickerView {
    private final AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, String cancelText,
                          String submitText, Calendar date, Calendar start, Calendar end) {
        DatePicker picker = new DatePicker(context);
        if (start != null) picker.setMinDate(start.getTimeInMillis());
        if (end != null) picker.setMaxDate(end.getTimeInMillis());
        Calendar initial = date != null ? date : Calendar.getInstance();
        picker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                initial.get(Calendar.DAY_OF_MONTH));
        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    listener.onTimeSelect(picked.getTime(), picker);
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}

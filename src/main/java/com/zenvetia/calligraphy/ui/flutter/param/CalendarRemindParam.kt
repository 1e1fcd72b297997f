/*
 * Parcelize-generated Parcelable carrying a calendar reminder's open flag, title, and start and
 * end values, all nullable.
 */
package com.zenvetia.calligraphy.ui.flutter.param

import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarRemindParam(val isOpen: Int?, val title: String?, val startDate: Long?, val endDate: Long?): IKeepEntity, Parcelable

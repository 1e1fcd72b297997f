package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * 课程提醒Bean: a live course about to start.
 */
@JsonClass(generateAdapter = true)
data class CourseWarnBean(
    var courseName: String? = null,

    var brandId: Int? = null,

    var courseStartDate: String = "",

    var startTimeStamp: Long? = null,

    var courseType: String = "",

    var id: Int? = null,

    var lecturerId: Int? = null,

    var lecturerName: String? = null,

    var photoUrl: String? = null,

    var liveId: Int = 0,

    var videoSource: String? = null,

    var cardType: Int = 0,

    var liveType: Int = 0,

    var roomStatus: Int? = null,

    var roundId: Int? = null,

    var systemTime: Long = 0,

    var platformType: String = "",

    var videoSourcePro: Int? = null,
) : IKeepEntity

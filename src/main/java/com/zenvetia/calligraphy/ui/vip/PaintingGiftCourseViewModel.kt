package com.zenvetia.calligraphy.ui.vip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 赠送的绘画课程ViewModel
 */
class PaintingGiftCourseViewModel : ViewModel() {

    // 赠送的绘画课程数据
    private val courseLiveData = MutableLiveData<PaintingGiftCourseDataObject>()

}

/*
 * One AudioLiveData channel per kind of update AudioPlayer posts: the current and completed item,
 * state code, progress, buffer, mode, reset and duration.
 */
package com.zenvetia.yiyunguess.muse.play

import com.zenvetia.yiyunguess.muse.MuseDetailList

class PlayLiveData {

    val currentAudioData = AudioLiveData<MuseDetailList>()
    val stateData = AudioLiveData<Int>()
    val progressData = AudioLiveData<Int>()
    val bufferData = AudioLiveData<Int>()
    val modeData = AudioLiveData<Int>()
    val resetData = AudioLiveData<Int>()
    val durationData = AudioLiveData<Int>()
    val completedAudioData = AudioLiveData<MuseDetailList>()
}

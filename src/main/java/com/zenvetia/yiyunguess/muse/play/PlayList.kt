/*
 * Holds the shared queue of items, the index and item being played, and the play mode that decides
 * how next and previous move. AudioPlayer drives it: setItems replaces the queue and resets the
 * mode, while setCurrentAudio and refreshCurrent pick the item. next and previous step with
 * wrap-around in modes 9 and 999 but keep the index in mode 99, so the same item repeats.
 * toggleMode cycles the mode and shows a toast on each change.
 */
package com.zenvetia.yiyunguess.muse.play

import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.AppHolder
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.muse.MuseDetailList

class PlayList private constructor() {

    val items = mutableListOf<MuseDetailList>()

    var currentIndex = 0
        private set

    var currentAudio: MuseDetailList? = null
        private set

    // 9: play once, 99: repeat the current item, 999: play the list in order
    var playMode = 9
        private set

    val itemCount: Int
        get() = items.size

    companion object {
        private val instanceHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PlayList() }

        fun getInstance() = instanceHolder;
    }

    /**
     * currentAudio is set even when the item is not in items. indexOf compares with equals, and a
     * miss maps to 0, so currentIndex then points at the first item rather than the one playing.
     */
    private fun indexOfAndSelect(audio: MuseDetailList): Int {
        currentAudio = audio
        val i = items.indexOf(audio)
        return if (i == -1) 0 else i
    }

    fun clearCurrent() {
        currentAudio = null
    }

    fun next(): MuseDetailList? {
        when {
            items.isEmpty() -> currentAudio = null
            else -> {
                if (playMode == 9
                        || playMode == 999) {
                    // Wraps past the end: with 3 items, index 2 becomes 0.
                    currentIndex = if (currentIndex < items.size - 1) currentIndex + 1 else 0
                }
                currentAudio = items[currentIndex]
            }
        }

        return currentAudio
    }

    fun previous(): MuseDetailList? {
        when {
            items.isEmpty() -> currentAudio = null
            else -> {
                if (playMode == 9
                        || playMode == 999) {
                    // Wraps before the start: with 3 items, index 0 becomes 2.
                    val index = if (currentIndex <= 0) items.size else currentIndex
                    currentIndex = index - 1
                }
                currentAudio = items[currentIndex]
            }
        }

        return currentAudio
    }

    fun setItems(list: List<MuseDetailList>) {
        items.clear();
        items.addAll(list)
        // The old index is kept while still in range so refreshCurrent can use it; for example,
        // index 4 with a new list of 3 items becomes 0.
        if (currentIndex >= items.size) currentIndex = 0

        // The mode is reset on every call: one item or none gets repeat mode 99, and longer lists
        // get play-once mode 9.
        playMode = if(items.size<=1) 99 else 9;
    }

    fun setCurrentAudio(audioBean: MuseDetailList) {
        currentIndex = indexOfAndSelect(audioBean)
    }

    fun refreshCurrent(): MuseDetailList? {
        // On an empty list the previous currentAudio is kept; if the list shrank, setItems has
        // already moved currentIndex back to 0.
        if(!items.isEmpty()){
            currentAudio = items[currentIndex];
        }

        return currentAudio
    }

    fun toggleMode(): Int {
        // With more than one item the cycle is 9, 99, 999, then 9 again. With one item or none it
        // alternates between 9 and 99, because 99 goes back to 9 instead of to 999.
        when (playMode) {
            9 -> {
                if(items.size <= 1) {
                    ToastUtils.showToast(AppHolder.getInstance().application, AppGlobals.application.getString(StringResourceIds.al_open_loop))
                } else {
                    ToastUtils.showToast(AppHolder.getInstance().application, AppGlobals.application.getString(StringResourceIds.al_single_loop))
                }
                playMode = 99
            }
            99 -> {
                if (items.size <= 1) {
                    ToastUtils.showToast(AppHolder.getInstance().application, AppGlobals.application.getString(StringResourceIds.al_close_loop))
                    playMode = 9
                }  else {
                    ToastUtils.showToast(AppHolder.getInstance().application, AppGlobals.application.getString(StringResourceIds.al_order_play))
                    playMode = 999
                }

            }
            999 -> {
                ToastUtils.showToast(AppHolder.getInstance().application, AppGlobals.application.getString(StringResourceIds.al_single_play))
                playMode = 9
            }
        }

        return playMode
    }
}

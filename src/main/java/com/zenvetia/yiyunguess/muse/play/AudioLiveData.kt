/*
 * Wraps each observer so a change reaches it only if AudioPlayService reports running at that
 * moment; otherwise that observer skips the value.
 */
package com.zenvetia.yiyunguess.muse.play

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class AudioLiveData<T> : MutableLiveData<T>() {
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> {
            if (AudioPlayService.isServiceRunning()) {
                observer.onChanged(it)
            }
        })
    }
}

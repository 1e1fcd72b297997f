/*
 * Delivers each setValue to at most one observer, once.
 */
package com.zenvetia.calligraphy.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData事件传递，只有调用setValue才会传递，并且只接受第一次
 */
class SingleLiveData<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With two observers, the first flips pending from true to false and receives the value;
        // the second sees false and skips it.
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T) {
        // The flag is set before dispatch so the wrapped observers see it as true when
        // super.setValue calls them.
        pending.set(true)
        super.setValue(value)
    }

}

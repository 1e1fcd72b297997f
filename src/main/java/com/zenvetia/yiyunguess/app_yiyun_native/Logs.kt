/*
 * Lets any string log itself by reading .i, under the tag app_yiyun_native; each read logs again.
 */
package com.zenvetia.yiyunguess.app_yiyun_native

import android.util.Log

/** Logs the text at info level. */
val String.i: Unit
    get() {
        Log.i("app_yiyun_native", this)
    }

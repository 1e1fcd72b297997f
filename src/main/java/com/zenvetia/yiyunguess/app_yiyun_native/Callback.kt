/*
 * Tells the caller only whether an operation succeeded or failed; neither outcome carries a value.
 */
package com.zenvetia.yiyunguess.app_yiyun_native

interface Callback {
    fun onSuccess()
    fun onFailure()
}

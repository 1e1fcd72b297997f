/*
 * Shared extensions for strings, collections, dialog fragments, views and response beans, plus a
 * process-wide coroutine scope. The dialog helpers build on isDialogShowing and showDialog.
 * toResult maps a response bean onto the RespResult hierarchy.
 */
package com.zenvetia.calligraphy.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError

import crypto.AESEncryption
import result.RespResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 非阻塞协程
 */
val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/**
 * 如果传入为空返回""否则进行AES解密
 */
fun String?.aesOrEmpty(): String =
    if (isNullOrEmpty()) "" else AESEncryption.decrypt(this, AESEncryption.PORTAL_RAW_KEY)

/**
 * 获取A,B结构中A值
 */
fun String?.firstSegment(): String {
    if (isNullOrEmpty()) return ""
    // Returns the text before the first comma: "a,b" gives "a", text without a comma comes back
    // whole, and ",b" gives an empty string.
    val split = this.split(",")
    return split[0]
}

/**
 * Compares elements pairwise in iteration order, so [1, 2] and [2, 1] differ. Two nulls or two
 * empty collections count as equal, and a null never equals a non-null.
 */
infix fun <T> Collection<T>?.isSameContent(other: Collection<T>?): Boolean {
    return when {
        this == null -> other == null
        other == null -> false
        this.isEmpty() -> other.isEmpty()
        other.isEmpty() -> false
        this.size != other.size -> false
        else -> this.zip(other).all { it.first == it.second }
    }
}

val DialogFragment.isDialogShowing get() = this.dialog?.isShowing ?: false

fun DialogFragment.showDialog(
    manager: FragmentManager,
    tag: String? = null
): DialogFragment {
    // Commits synchronously and does not throw after the host's state is saved, so the fragment is
    // added before this returns.
    manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss()
    return this
}

fun DialogFragment.showDialogIfNotShowing(
    manager: FragmentManager,
    tag: String?
): DialogFragment {
    // Checking isAdded as well keeps the same instance from being added twice while its dialog is
    // not yet created.
    if (!isDialogShowing && !isAdded) {
        showDialog(manager, tag)
    }
    return this
}

fun View.setVisible(visible: Boolean): View {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
    return this
}

fun EditText.setHintSize(size: Int) {
    val ss = SpannableString(hint)
    // The span covers the whole hint, and its dip flag is true, so size is read as dp.
    ss.setSpan(
        AbsoluteSizeSpan(size, true), 0, ss.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    hint = ss
}

/**
 * 设置字体是否加粗
 * @param boolean:是否加粗
 */
fun TextView.setBold(boolean: Boolean) {
    if (boolean) {
        setTypeface(null, Typeface.BOLD)
    } else {
        setTypeface(null, Typeface.NORMAL)
    }
}

/**
 * 格式化数字
 * @param normal:是否默认格式
 */
fun formatCount(count: Int, unit: String, normal: Boolean) =
    if (count > 9999) (if (normal) {
        // Only counts above 9999 get here, divided by 10000: 12345 passes 1.2345 to the formatter
        // and then has unit appended. Counts of 9999 and below print as plain integers.
        NumberFormatter.formatDefault(count / 10000f)
    } else {
        NumberFormatter.formatCompact(count / 10000f)
    } + unit)
    else count.toString()

/**
 * [RespDataJavaBean] to [RespResult]
 * @param errMsg: message used instead of the bean's error for [RespDataJavaBeanError]
 */
fun <T> RespDataJavaBean<T>.toResult(errMsg: String? = null): RespResult<T> =
    when {
        // The checks run in order: success with a value, success without one, then the error
        // subtype. Any other bean becomes a code failure carrying error and code.
        isSuccessDataNotNull -> RespResult.Success(value!!)
        // isSuccess but value is null
        isSuccess -> RespResult.SuccessNoData
        this is RespDataJavaBeanError -> RespResult.Failure.ExceptionFailure(
            errMsg ?: error,
            myException
        )
        else -> RespResult.Failure.CodeFailure(
            error,
            code
        )
    }

package app.channel

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result

/// Wraps a [Result] so that its reply is delivered on the main thread.
/// Only the first reply is delivered; later ones are ignored.
class ResultReplier(
        result: Result,
        val call: MethodCall) {
    companion object {
        /**
         * Shared by all instances, so every reply runs on the main looper.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        private fun runNotImplemented(result: Result) {
            result.notImplemented()
        }

        private fun runSuccess(result: Result, value: Any?) {
            // An IllegalStateException from a success reply is swallowed. Error and notImplemented
            // replies are not guarded.
            try {
                result.success(value)
            } catch (e: IllegalStateException) {
            }

        }

        private fun runError(result: Result, code: String, msg: String?, detail: Any?) {
            result.error(code, msg, detail)
        }
    }

    private var result: Result
    private var replied: Boolean

    init {
        this.result = result

        this.replied = false

        // return value is ignored
        mainHandler.hasMessages(0)
    }

    /// Posts the wrapped result's "notImplemented" callback to the main thread.
    fun replyNotImplemented() {
        // The flag is set before posting, so only the first reply of any kind is delivered and
        // later calls are dropped.
        if (replied) {
            return
        }

        replied = true

        // Captured now, so the posted lambda uses the result held at reply time.
        val resultToReplyOn = result

        mainHandler.post { runNotImplemented(resultToReplyOn) }
    }

    /// Posts the wrapped result's "success" callback to the main thread.
    fun replySuccess(obj: Any?) {
        if (replied) {
            return
        }

        replied = true

        val resultToReplyOn = result

        mainHandler.post { runSuccess(resultToReplyOn, obj) }
    }

    /// Posts the wrapped result's "error" callback to the main thread.
    fun replyError(code: String, message: String? = null, details: Any? = null) {
        if (replied) {
            return
        }

        replied = true

        val resultToReplyOn = result

        mainHandler.post { runError(resultToReplyOn, code, message, details) }
    }
}

/*
 * Sealed, so a when over it can be exhaustive: a value, success without data, or a failure
 * carrying either an exception or an error code.
 */
package result

/** The outcome of a request, as the screens consume it. */
sealed class RespResult<out T> {
    data class Success<T>(val value: T) : RespResult<T>()

    object SuccessNoData : RespResult<Nothing>()

    sealed class Failure : RespResult<Nothing>() {
        data class ExceptionFailure(val msg: String?, val e: Throwable?) : Failure()

        data class CodeFailure(val msg: String?, val code: Int?) : Failure()
    }
}

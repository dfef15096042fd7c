package network

/**
 * Outcome of one API call: [Success] holds the body of a 2xx answer, [Error] a non-2xx HTTP
 * answer, and [Failure] a call that got no answer (I/O error). Repositories turn an [Error] into
 * [ErrorException] or [SessionErrorException].
 */
sealed class ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>()

    data class Error(val code: Int, val message: String?) : ApiResult<Nothing>()

    data class Failure(val exception: Throwable) : ApiResult<Nothing>()

    /** The API answered with an error. */
    class ErrorException : Exception()

    /** The API refused to open a session. */
    class SessionErrorException : Exception()
}

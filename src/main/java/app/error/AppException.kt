/*
 * Base throwable carrying an optional error code, cause and header map.
 */
package app.error

open class AppException(
    message: String,
    val errorCode: String? = null,
    val exception: Throwable? = null,
    val headers: Map<String, List<String>>? = null
) : Throwable(message, exception)

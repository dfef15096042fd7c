package app.error

import payment.error.ApiException

/**
 * An API failure with a fixed message and the status code that the app gives it.
 */
open class BaseApiException(
    message: String?,
    val code: String? = null,
) : ApiException(message, code)

/*
 * Wraps a message and an optional cause into an AppException with no error code.
 */
package app.auth

import app.error.AppException

class WrappedApiException(
    message: String = "Ocorreu um erro. Por favor tente novamente mais tarde!",
    cause: Exception? = null
    ) : AppException(
    message = message,
    errorCode = null,
    exception = cause,
)

/*
 * Narrows the payment ApiException to a default message, an error code and optional headers.
 */
package app.auth

class ApiException(
    message: String = "Ocorreu um erro. Por favor tente novamente mais tarde!",
    errorCode: String,
    headers: Map<String, List<String>>? = null
) : payment.error.ApiException(message, errorCode, null, headers)

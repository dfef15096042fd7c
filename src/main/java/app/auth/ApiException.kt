package app.auth

/**
 * Callers without their own message get this default; the third base argument is always null.
 */
class ApiException(
    message: String = "Ocorreu um erro. Por favor tente novamente mais tarde!",
    code: String,
    headers: Map<String, String>? = null
) : payment.error.ApiException(message, code, null, headers)

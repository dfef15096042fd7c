package payment.error

/**
 * The session's operation time ran out (the API answered 401). Screens show its message and
 * send the user back to log in.
 */
class TimeoutException(
    message: String? = null,
    statusCode: String? = null
) : ApiException(message, statusCode)

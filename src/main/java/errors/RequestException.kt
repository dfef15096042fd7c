package errors

/** A failed request to the app's services, as the paging loads report it. */
open class RequestException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

package app.exception

/**
 * Thrown by a use case that was started without the parameters it needs.
 */
class NoParamsException : IllegalArgumentException("Params must not be null")

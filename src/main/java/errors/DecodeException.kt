package errors

/** Thrown when a component that the capture and security modules look up cannot be provided. */
class DecodeException(message: String?) : RuntimeException(message)

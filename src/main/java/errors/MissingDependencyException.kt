package errors

/** Thrown when a dependency that the security module needs was not registered. */
class MissingDependencyException(message: String?) : RuntimeException(message)

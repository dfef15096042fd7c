package app.biometric.facial

/**
 * A shared handler for callers that need an error callback but act on none.
 */
object IgnoreErrorCallback : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Errors are ignored.
    }
}

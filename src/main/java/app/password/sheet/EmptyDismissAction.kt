package app.password.sheet

/**
 * Shared no-op default, so unassigned dismissal callbacks are safe to invoke.
 */
object EmptyDismissAction : () -> Unit {
    override fun invoke() {
        // No-op by default
    }
}

package app.password.sheet

/**
 * Shared no-op default, so unassigned change-password callbacks are safe to invoke.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
        // No-op by default
    }
}

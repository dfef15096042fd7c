/*
 * Shared callback that does nothing, used as the default dismiss handler.
 */
package app.withdrawal

object NoOpDismissAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}

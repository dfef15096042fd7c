/*
 * Shared callback that does nothing, used as the default primary action.
 */
package app.withdrawal

object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}

/*
 * Shared callback that does nothing, used as the default secondary action.
 */
package app.withdrawal

object NoOpSecondaryAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}

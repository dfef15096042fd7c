/*
 * Shared callback that does nothing, used as the default copy handler.
 */
package app.withdrawal

object NoOpCopyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}

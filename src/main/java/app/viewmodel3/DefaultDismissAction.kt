/*
 * A callback that does nothing, used as the default for PayWithCardDialog.onDismissed.
 */
package app.viewmodel3

object DefaultDismissAction: () -> Unit {
    override fun invoke() { }
}

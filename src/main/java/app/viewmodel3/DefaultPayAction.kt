/*
 * A callback that does nothing, used as the default for PayWithCardDialog.onPayClicked.
 */
package app.viewmodel3

object DefaultPayAction: () -> Unit {
    override fun invoke() {}
}

/*
 * Forwards clicks on the reason button to the caller's handler.
 */
package app.addresses

class ReasonButtonAction(private val onReasonClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onReasonClick()
    }
}

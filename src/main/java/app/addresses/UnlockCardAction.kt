/*
 * Forwards clicks on the unlock button to the caller's handler.
 */
package app.addresses

class UnlockCardAction(private val onUnlockClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onUnlockClick()
    }
}

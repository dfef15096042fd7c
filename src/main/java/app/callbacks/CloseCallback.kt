/*
 * Logs a close click on the owner, then runs its dismiss listener.
 */
package app.callbacks

class CloseCallback(val owner: InvoicePdfBottomSheet) : () -> Unit {
    override fun invoke() {
        owner.logButtonClick("close")
        owner.dismissListener?.invoke()
    }
}

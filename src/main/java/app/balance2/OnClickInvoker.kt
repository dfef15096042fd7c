/*
 * Click callback that forwards each invocation to the dialog's onConfirm method.
 */
package app.balance2

internal class OnClickInvoker(
    private val owner: BalanceDocumentDialog
) : Function0<Unit> {
    override fun invoke() {
        owner.onConfirm()
    }
}

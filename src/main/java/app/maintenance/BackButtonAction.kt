/*
 * Logs a back click, dismisses the dialog, then runs its optional extraAction.
 */
package app.maintenance

internal class BackButtonAction(private val dialog: MessageDialog) : () -> Unit {
    override fun invoke() {
        dialog.logButtonClick("back")
        dialog.dismiss()
        dialog.extraAction?.invoke()
    }
}

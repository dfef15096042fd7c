/*
 * Logs a close click on the dialog, then dismisses it.
 */
package app.maintenance

internal class CloseButtonAction(private val dialog: MessageDialog) : () -> Unit {
    override fun invoke() {
        dialog.logButtonClick("close")
        dialog.dismiss()
    }
}

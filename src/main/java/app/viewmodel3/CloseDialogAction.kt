/*
 * Logs a "close" button click on the owning dialog, then dismisses that dialog.
 */
package app.viewmodel3

class CloseDialogAction (private val owner: PayWithCardDialog): () -> Unit {
    override fun invoke() {
        owner.logButtonClick("close")
        owner.dismiss()
    }
}

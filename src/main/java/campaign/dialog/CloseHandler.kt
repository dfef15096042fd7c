/*
 * Logs a "close" button click on the dialog, then dismisses it.
 */
package campaign.dialog

class CloseHandler (private val dialog : CampaignDialog) : () -> Unit {
    override fun invoke() {
        val button = "close"
        dialog.logButtonClick(button)
        dialog.dismiss()
    }
}

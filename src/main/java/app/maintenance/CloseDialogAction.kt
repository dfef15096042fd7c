package app.maintenance

/**
 * Action that logs and closes the dialog.
 */
class CloseDialogAction(
    private val dialog: QrCodeDialog,
) : () -> Unit {
    /**
     * The click is logged before dismiss(), so it is recorded while the dialog still exists.
     */
    override fun invoke() {
        dialog.logButtonClick("close")
        dialog.dismiss()
    }
}

package app.password.sheet

/**
 * Close-icon handler; dismissing through the sheet still triggers its onDismissed callback.
 */
internal class CloseSheetAction(

    /**
     * Bottom sheet where the action has been invoked.
     */
    private val sheet: ProfilePhotoSheet
) : () -> Unit {

    override fun invoke() {
        // Logged before dismissing, matching the order used by the option buttons.
        sheet.logButtonClick("close")
        sheet.dismiss()
    }
}

package app.biometric.sheet

// Click action of the close icon: logs the click and dismisses the sheet
class CloseClickHandler(private val bottomSheet: BiometricSheet) : () -> Unit {
    /**
     * This logs first and then dismisses, the same order as the sheet's buttons.
     */
    override fun invoke() {
        bottomSheet.logButtonClick("close")
        bottomSheet.dismiss()
    }
}

/*
 * Click action that logs a "close" button click, then dismisses the sheet.
 */
package tornelor.ui

internal class CloseSheetAction(val sheet: AgreementAvailableSheet) : () -> Unit {
    override fun invoke() {
        sheet.logButtonClick("close")
        sheet.dismiss()
    }
}

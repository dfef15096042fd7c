/*
 * Close action that logs a "close" button click on the sheet, then dismisses it.
 */
package app.payment2

internal class CloseSheetAction(private val sheet: InstallmentsBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.logButtonClick("close")
        sheet.dismiss()
    }
}

/*
 * Handles the close icon on BarcodeBottomSheet by logging a "close" click and then dismissing the
 * sheet.
 */
package app.barcode

class CloseSheetAction(
    private val sheet: BarcodeBottomSheet
) : () -> Unit {
    override fun invoke() {
        sheet.logButtonClick("close")
        sheet.dismiss()
    }
}

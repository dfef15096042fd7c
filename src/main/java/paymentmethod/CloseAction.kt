/*
 * Handles the sheet's close icon by logging a "close" click, then dismissing.
 */
package paymentmethod

class CloseAction(private val sheet: PaymentMethodBottomSheet) : () -> Unit {

    override fun invoke() {
        sheet.logButtonClick("close")
        sheet.dismiss()
    }
}

/*
 * Logs a close button click on the sheet, then dismisses the sheet.
 */
package address.search

class CloseAndDismissAction(private val sheet: AddressSearchFragment) : () -> Unit {
  override fun invoke() {
    sheet.logButtonClick("close")
    sheet.dismiss()
  }
}

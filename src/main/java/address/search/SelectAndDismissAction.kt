/*
 * Reports the chosen zip code to the sheet's listener, if one is set, then dismisses the sheet.
 */
package address.search

import app.address.model.ZipCodeModel

class SelectAndDismissAction(private val sheet: AddressSearchFragment, private val zipCode: ZipCodeModel) : () -> Unit {
  override fun invoke() {
    sheet.listener?.onZipCodeSelected(zipCode)
    sheet.dismiss()
  }
}

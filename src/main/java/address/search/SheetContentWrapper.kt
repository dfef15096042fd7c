package address.search

import androidx.compose.runtime.Composable
import app.address.model.ZipCodeModel

/** One zip code row of the search sheet. */
class SheetContentWrapper(private val sheet: AddressSearchFragment, private val zipCode: ZipCodeModel) {
  @Composable
  operator fun invoke() {
    sheet.RenderItem(sheet, zipCode)
  }
}

package address.search

import k1.j_2
import app.address.model.ZipCodeModel

class SheetContentWrapper(private val sheet: AddressSearchFragment, private val zipCode: ZipCodeModel, private val `$changed`: Int) : (j_2, Int) -> Unit {
  override fun invoke(p1: j_2, p2: Int) {
    // p2 is ignored, and bit 1 is set in the stored changed flags.
    sheet.RenderItem(zipCode, p1, `$changed` or 1)
  }
}

package address.search

import k1.j_2
import app.address.model.ZipCodeModel
import o5.a_2
import z0.g_2

class ZipCodeItemContent(private val zipCodes: a_2<ZipCodeModel>, private val sheet: AddressSearchFragment) : (g_2, Int, j_2, Int) -> Unit {
  override fun invoke(
    p1: g_2,
    p2: Int,
    p3: j_2,
    p4: Int
  ) {
    // Nothing is rendered when zipCodes.b(p2) returns null.
    zipCodes.b(p2)?.let { zipCode ->
      sheet.RenderItem(zipCode, p3, 72)
    }
  }
}

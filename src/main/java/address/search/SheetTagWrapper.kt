package address.search

import k1.j_2

class SheetTagWrapper(private val sheet: AddressSearchFragment, private val tag: String, private val `$changed`: Int) : (j_2, Int) -> Unit {
  override fun invoke(p1: j_2, p2: Int) {
    // RenderMessage takes the flags first and the tag last; p2 is ignored.
    sheet.RenderMessage(`$changed` or 1, p1, tag)
  }
}

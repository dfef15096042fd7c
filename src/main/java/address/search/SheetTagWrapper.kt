package address.search

import androidx.compose.runtime.Composable

/** The sheet's message, shown while there are no results. */
class SheetTagWrapper(private val sheet: AddressSearchFragment, private val tag: String) {
  @Composable
  operator fun invoke() {
    sheet.RenderMessage(tag)
  }
}

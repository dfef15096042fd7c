package address.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.address.model.ZipCodeModel

/** The row of the zip code at one index of the paged results. */
class ZipCodeItemContent(private val zipCodes: LazyPagingItems<ZipCodeModel>, private val sheet: AddressSearchFragment) {
  @Composable
  operator fun LazyItemScope.invoke(index: Int) {
    // Nothing is rendered for a placeholder that is not loaded yet.
    zipCodes[index]?.let { zipCode ->
      sheet.RenderItem(sheet, zipCode)
    }
  }
}

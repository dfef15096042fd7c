/*
 * Lazy-list item content that draws the paging item at an index as a search row of the sheet.
 */
package app.profession.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.model2.GenericDataModel
import app.profession.search.ProfessionSearchSheet

class SearchResultsItems(
    private val pagingItems: LazyPagingItems<GenericDataModel>,
    private val sheet: ProfessionSearchSheet
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Indexing tells Paging this position was read, which can trigger more loads; a null
        // placeholder is drawn as an empty model.
        val item = pagingItems[index] ?: GenericDataModel()
        sheet.SearchItemRow(item)
    }
}

/*
 * Composable wrapper that renders one fixed item as a search row of the sheet.
 */
package app.profession.search

import androidx.compose.runtime.Composable
import app.model2.GenericDataModel

class SearchResultRecomposer(
    private val sheet: ProfessionSearchSheet,
    private val item: GenericDataModel
) {
    @Composable
    operator fun invoke() {
        sheet.SearchItemRow(item)
    }
}

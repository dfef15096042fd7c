/*
 * Composable wrapper that shows the sheet's empty state with no added spacing.
 */
package app.profession.search

import androidx.compose.runtime.Composable

class SearchSheetRecomposer(private val sheet: ProfessionSearchSheet) {
    @Composable
    operator fun invoke() {
        sheet.EmptyState()
    }
}

/*
 * Lazy-list item content that shows the sheet's empty state below a 24dp gap.
 */
package app.profession.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profession.search.ProfessionSearchSheet

class SearchItemContent(private val sheet: ProfessionSearchSheet) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The spacer comes first, so the empty state sits 24dp below the item's top edge.
        Spacer(Modifier.height(24.dp))
        sheet.EmptyState()
    }
}

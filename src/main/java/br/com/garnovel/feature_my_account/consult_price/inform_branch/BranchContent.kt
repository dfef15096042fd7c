/*
 * Lays out the branch-selection screen inside a column. The title and search field always appear,
 * followed by one of three bodies. While loading, the help tip shows. Otherwise a non-empty
 * validStores gives a heading and the list, and an empty one gives the no-store message. The
 * heading counts validStores, but the rows come from the paged stores, so the two can differ.
 */
package br.com.garnovel.feature_my_account.consult_price.inform_branch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import branch.BranchModel
import com.artech.eaplic.garnovel.R
import app.theme2.BoldTypography
import app.theme2.NeutralPalette
import androidx.compose.material3.Text

@Composable
fun ColumnScope.BranchContent(
    screen: InformBranchScreen,
    selectedIndex: Int,
    query: String,
    onEvent: (InformBranchEvent) -> Unit,
    isLoading: Boolean,
    validStores: List<BranchModel>,
    stores: LazyPagingItems<BranchModel>?,
    stateFlags: Int
) {
    screen.renderTitle()
    screen.renderSearchField(query, onEvent)

    if (isLoading) {
        screen.renderFindStoresHelpTip()
    } else if (validStores.isNotEmpty()) {
        // A single store picks the singular string, and any other size picks the plural one.
        val storesText = if (validStores.size == 1) R.string.single_stores_closest_to_you else R.string.stores_closest_to_you
        // The count is zero-padded to two digits: 3 becomes "03", while 12 and 120 stay as they
        // are.
        val storesCount = String.format("%02d", validStores.size)
        val headingText = stringResource(storesText, storesCount)
        Text(
            headingText,
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            textAlign = TextAlign.Start,
            style = BoldTypography.size16.copy(color = NeutralPalette.gray2)
        )
        // weight(1f) gives the list the column's remaining height below the heading.
        Column(modifier = Modifier.weight(1f)) {
            // StoreListContent builds one row per paged store.
            LazyColumn(
                content = StoreListContent(
                    stores,
                    onEvent,
                    selectedIndex,
                    stateFlags
                )
            )
        }
    } else {
        screen.renderNoStoreFound()
    }
}

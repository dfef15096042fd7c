/*
 * Draws one store row at position it as an ActionButton. The title joins the name and state, and
 * the subtitle joins street, neighbourhood, city and state.
 */
package br.com.garnovel.feature_my_account.consult_price.inform_branch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.paging.compose.LazyPagingItems
import branch.BranchModel
import app.addresses.ActionButton
import app.format.capitalizeWords

@Composable
fun LazyItemScope.StoreItemContent(
    stores: LazyPagingItems<BranchModel>,
    onEvent: (InformBranchEvent) -> Unit,
    selectedIndex: Int,
    it: Int
) {
    // Indexing LazyPagingItems can start loading further pages, and a null item draws nothing.
    val item = stores[it]
    item?.run {
        // The click handler is remembered per onEvent and index. The row is highlighted when
        // selectedIndex equals its position.
        ActionButton(
            title = branchName.capitalizeWords() + " - " + state,
            subtitle = street.capitalizeWords() + " - " + neighborhood + ", " + city + " - " + state,
            onClick =
            remember(onEvent, it) { StoreSelectAction(it, onEvent) },
            highlighted = selectedIndex == it,
            enabled = true
        )
    }
}

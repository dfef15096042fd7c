/*
 * Serves as LazyColumn content, adding one StoreItemContent row per paged item and passing each
 * row its index.
 */
package br.com.garnovel.feature_my_account.consult_price.inform_branch

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import branch.BranchModel

class StoreListContent(
    private val stores: LazyPagingItems<BranchModel>?,
    private val onEvent: (InformBranchEvent) -> Unit,
    private val selectedIndex: Int,
    private val stateFlags: Int
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // When stores is null, no rows are added.
        stores?.apply {
            listScope.items(this.itemCount) { index ->
                StoreItemContent(
                    this@apply,
                    onEvent,
                    selectedIndex,
                    index
                )
            }
        }
    }
}

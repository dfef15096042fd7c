/*
 * Fills the winners lazy list: a header item always comes first, followed by three placeholder
 * cards while loading, an empty-state footer, or one row per lucky number entry.
 */
package br.com.garnovel.feature_my_account.drawing_winners

import androidx.compose.foundation.lazy.LazyListScope
import app.bralevex.BraleVexViewState
import app.luckynumber.LuckyNumberInfoModel

class LazyWinnersListContent(
    private val isLoading: Boolean,
    private val winners: List<LuckyNumberInfoModel>?,
    private val showListWhenEmpty: Boolean,
    private val state: BraleVexViewState?,
    private val screen: BraleVexScreen,
    private val onAction: (BraleVexAction) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The header gets -1 as its fallback selected item when the state has none.
        lazyListScope.item {
            WinnersItemContent(screen, winners, onAction, state, -1)()
        }

        if (isLoading) {
            // Placeholder cards while the winners are loading
            repeat(3) {
                lazyListScope.item {
                    SeltaDorHeaderItem(screen)()
                }
            }
        } else {
            // A null winners list does not count as empty, so it skips the footer and goes to the
            // rows branch.
            val isEmptyWinners = winners?.isEmpty() == true
            if (!showListWhenEmpty && isEmptyWinners) {
                lazyListScope.item {
                    WinnersFooterItem(screen)()
                }
            } else {
                // Rows come from state.luckyNumberList, not from winners, and no rows are added
                // when the state or that list is null.
                state?.luckyNumberList?.let { luckyNumberList ->
                    lazyListScope.items(luckyNumberList.itemCount) { index ->
                        BraleVexItem(luckyNumberList, screen)(this, index)
                    }
                }
            }
        }
    }
}

package br.com.garnovel.feature_my_account.balance

import androidx.compose.runtime.Composable

/**
 * The lazy-list item that stands in for the extract rows when there are none: it shows the
 * screen's empty state. Call it with invoke() inside a composition.
 */
class BalanceItemContent(
    val screen: BalanceExtractScreen,
    val index: Int,
) {

    @Composable
    operator fun invoke() {
        BalanceExtractScreen.showEmptyState(screen)
    }

}

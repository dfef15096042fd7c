package br.com.garnovel.feature_my_account.purchase_historic

import kotlinx.coroutines.CoroutineScope

// Moves the pager to the previous purchase unless the first one is already shown.
class ScrollPreviousSuspend(
    private val fragment: PurchaseHistoricFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val current = fragment.pager?.currentPage ?: 0
        // Index 0 is the lower bound; a null pager reads as 0, so it never moves.
        if (current > 0) {
            fragment.pager?.scrollToPage(current - 1, 0.0f)
        }
    }
}

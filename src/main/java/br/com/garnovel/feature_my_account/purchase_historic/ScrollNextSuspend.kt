package br.com.garnovel.feature_my_account.purchase_historic

import kotlinx.coroutines.CoroutineScope

// Moves the pager to the next purchase unless the last one is already shown.
class ScrollNextSuspend(
    private val fragment: PurchaseHistoricFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val current = fragment.pager?.currentPage ?: 0
        // With an empty list the bound is -1, so nothing moves; at size - 1 the call is skipped.
        if (current < fragment.viewModel.months.size - 1) {
            fragment.pager?.scrollToPage(current + 1, 0.0f)
        }
    }
}

package br.com.garnovel.feature_my_account.services_contracted

import ew.j_2
import kotlinx.coroutines.CoroutineScope

class SelectServiceSuspend(
    private val pager: j_2,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The index is passed through unchecked, so the caller must keep it in range.
        pager.d(index, 0.0f)
    }
}

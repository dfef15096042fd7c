package br.com.garnovel.feature_my_account.services_contracted

import ew.j_2
import kotlinx.coroutines.CoroutineScope

class SelectFirstSuspend(
    private val pager: j_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Always targets the fixed index 1, whatever the caller's state.
        pager.d(1, 0.0f)
    }
}

package br.com.garnovel.feature_my_account.services_contracted

import ew.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectServiceLauncher(
    private val scope: CoroutineScope,
    private val pager: j_2
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // Each call launches its own coroutine; none is cancelled here.
        scope.launch(block = SelectServiceSuspend(pager, index))
    }
}

/*
 * Turns an index callback into a coroutine launch in the given scope, running SelectServiceSuspend
 * so each call animates the pager there.
 */
package br.com.garnovel.feature_my_account.services_contracted

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectServiceLauncher(
    private val scope: CoroutineScope,
    private val pager: PagerState
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        scope.launch(block = SelectServiceSuspend(pager, index))
    }
}

/*
 * Starts a coroutine in the given scope that runs SelectFirstSuspend on the pager, letting a plain
 * click handler trigger an animated scroll.
 */
package br.com.garnovel.feature_my_account.services_contracted

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectFirstLauncher(
    private val scope: CoroutineScope,
    private val pager: PagerState
) : () -> Unit {

    override fun invoke() {
        scope.launch(block = SelectFirstSuspend(pager))
    }
}

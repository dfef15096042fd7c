/*
 * Works like LaunchDelayedProgressAction but always jumps to page index 1, the second page, in a
 * coroutine launched in the given scope.
 */
package app.productdetail

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class LaunchTickJobAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            pagerState.scrollToPage(1, 0f)
        }
    }
}

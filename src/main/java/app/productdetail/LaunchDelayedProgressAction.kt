/*
 * Jumps the pager without animation to the given page at offset 0, launching a coroutine in the
 * supplied scope because scrollToPage suspends.
 */
package app.productdetail

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class LaunchDelayedProgressAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        scope.launch {
            pagerState.scrollToPage(page, 0f)
        }
    }
}

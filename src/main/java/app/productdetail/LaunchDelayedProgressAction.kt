package app.productdetail

import ew.MonthPagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchDelayedProgressAction(
    private val scope: CoroutineScope,
    private val pagerState: MonthPagerState
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        // scrollToPage suspends, so it must run in a coroutine. Offset 0f puts the page start
        // flush.
        scope.launch {
            pagerState.scrollToPage(page, 0f)
        }
    }
}

package app.productdetail

import ew.MonthPagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchTickJobAction(
    private val scope: CoroutineScope,
    private val pagerState: MonthPagerState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Always scrolls to page 1, whatever the current page.
            pagerState.scrollToPage(1, 0f)
        }
    }
}

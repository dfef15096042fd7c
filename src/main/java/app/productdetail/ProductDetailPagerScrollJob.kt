/*
 * Each call launches a new coroutine in the given scope that animates the shared pager to index 1.
 * The call returns at once without waiting for the animation to finish.
 */
package app.productdetail

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Moves the pager to the delivery / withdrawal page.
@OptIn(ExperimentalPagerApi::class)
internal class ProductDetailPagerScrollJob(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) {
    operator fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(1)
        }
    }
}

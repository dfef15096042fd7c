/*
 * Animates the pager to the page with zero offset and suspends until the scroll ends.
 */
package app.pager

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
class ScrollToPageAction(
	private val pagerState: PagerState,
	private val page: Int
) {
	
	suspend operator fun invoke() {
		pagerState.animateScrollToPage(page, 0f)
	}
	
}

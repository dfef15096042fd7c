/*
 * Turns a page scroll into a plain click callback. Each call launches a coroutine in the given
 * scope that animates the pager to the held page.
 */
package app.pager

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
internal class ScrollLauncher(
	private val scope: CoroutineScope,
	private val pagerState: PagerState,
	private val page: Int
) : () -> Unit {
	
	override fun invoke() {
		scope.launch {
			with(ScrollToPageAction(pagerState, page)) {
				invoke()
			}
		}
	}
	
}

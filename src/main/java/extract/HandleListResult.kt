/*
 * Success callback for the invoice-month list. On the first result it creates the month pager on
 * the current month, and it posts every result to invoicesResource.
 */
package extract

import app.fragments.postSuccess
import com.google.accompanist.pager.PagerState
import invoice.InvoiceMonth

class HandleListResult(
    private val presenter: ExtractViewModel,
) : Function1<List<InvoiceMonth>, Unit> {
    override fun invoke(list: List<InvoiceMonth>) {
        // Sets the starting page only once; later results leave monthTabsState unchanged.
        if (presenter.monthTabsState == null) {
            // Sorts by expiry date to find the page. An index of 0 or -1 (no current month) gives
            // page 0, and a current month at sorted position 3 opens page 3.
            val currentIndex = list
                .sortedWith(ItemOrderComparatorSecond())
                .indexOfFirst { it.isCurrent }
                .takeIf { it > 0 } ?: 0
            presenter.monthTabsState = PagerState(currentIndex)
        }
        presenter.invoicesResource.postSuccess(list)
    }
}

/*
 * Callback that reports a click on its fixed invoice to the fragment with the flag true, unlike
 * the Hide and Dismiss actions.
 */
package extract

import br.com.garnovel.feature_card.extract.ExtractFragment
import invoice.InvoiceMonth

class ShowItemAction(
    private val item: InvoiceMonth,
    private val fragment: ExtractFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.onInvoiceClick(item, true)
    }
}

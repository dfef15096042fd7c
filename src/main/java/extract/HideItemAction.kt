/*
 * Callback that reports a click on its fixed invoice to the fragment with the flag false, the same
 * call that DismissItemAction makes.
 */
package extract

import br.com.garnovel.feature_card.extract.ExtractFragment
import invoice.InvoiceMonth

class HideItemAction(
    private val item: InvoiceMonth,
    private val fragment: ExtractFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.onInvoiceClick(item, false)
    }
}

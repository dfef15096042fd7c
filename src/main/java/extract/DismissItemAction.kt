/*
 * Callback that reports a click on its fixed invoice to the fragment, always with the flag false.
 */
package extract

import br.com.garnovel.feature_card.extract.ExtractFragment
import invoice.InvoiceMonth

class DismissItemAction(
    private val item: InvoiceMonth,
    private val fragment: ExtractFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.onInvoiceClick(item, false)
    }
}

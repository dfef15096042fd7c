/*
 * Callback that does nothing when its invoice is null and otherwise reports a click with the flag
 * false.
 */
package extract

import br.com.garnovel.feature_card.extract.ExtractFragment
import invoice.InvoiceMonth

class ShowItemIfPresentAction(
    private val item: InvoiceMonth?,
    private val fragment: ExtractFragment,
) : Function0<Unit> {
    override fun invoke() {
        if (item != null) {
            fragment.onInvoiceClick(item, false)
        }
    }
}

package extract

import br.com.garnovel.feature_card.extract.ExtractFragment
import invoice.InvoiceMonth

class ExtractItemContent(
    private val fragment: ExtractFragment,
    private val item: InvoiceMonth,
    private val flags: Int,
) : Function2<k1.j_2, Int, Unit> {
    override fun invoke(p1: k1.j_2, p2: Int) {
        // OR 1 always sets bit 0 before calling PaymentButtons; p2 is ignored.
        fragment.PaymentButtons(item, p1, flags or 1)
    }
}

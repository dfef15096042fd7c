package extract

import br.com.garnovel.feature_card.extract.ExtractFragment
import invoice.InvoiceMonth

class ExtractDetailsContent(
    private val fragment: ExtractFragment,
    private val item: InvoiceMonth,
    private val amount: Double?,
    private val state: v0.y2_2,
    private val onSizeChange: Function1<k3.j_2, Unit>,
    private val flags: Int,
) : Function2<k1.j_2, Int, Unit> {
    override fun invoke(
        p1: k1.j_2,
        p2: Int
    ) {
        // OR 1 always sets bit 0 before the call; p2 is ignored. With flags 0x08 it passes 0x09.
        fragment.InvoiceSummary(
            item,
            amount,
            state,
            onSizeChange,
            p1,
            flags or 1
        )
    }
}

/*
 * Function object that holds one invoice row's values and passes them to the fragment's
 * InvoiceListItem when Compose invokes it.
 */
package extract

import br.com.garnovel.feature_card.extract.ExtractFragment
import invoice.InvoiceMonth

class ExtractContent(
    private val flags: Int,
    private val size: Long,
    private val offset: Long,
    private val state: v0.y2_2,
    private val item: InvoiceMonth,
    private val fragment: ExtractFragment,
    private val amount: Double?,
    private val onSizeChange: Function1<k3.j_2, Unit>,
) : Function2<k1.j_2, Int, Unit> {
    override fun invoke(
        p1: k1.j_2,
        p2: Int
    ) {
        // Only the first invoke argument is passed on and the second is ignored. Bit 1 is set on
        // the stored flags, so flags 4 becomes 5.
        fragment.InvoiceListItem(
            size,
            offset,
            item,
            amount,
            state,
            onSizeChange,
            p1,
            flags or 1
        )
    }
}

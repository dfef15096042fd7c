package extract

import app.ui.empty.EmptyState
import com.artech.eaplic.garnovel.R
import invoice.InvoiceMonth

/**
 * Renders the empty-extract state for one month; item may be null.
 */
class EmptyExtractContent(
    private val item: InvoiceMonth?,
) : Function3<y0.s_2, k1.j_2, Int, Unit> {
    override fun invoke(
        p1: y0.s_2,
        p2: k1.j_2,
        p3: Int
    ) {
        // Mask 0x51 keeps bits 0x40, 0x10 and 0x01; only 16 takes the p2.x() path. For example, p3
        // 0x10 does and 0x11 does not.
        if ((p3 and 0x51) == 16 && p2.s()) {
            p2.x()
        } else {
            // A null item or null month still yields a title, with an empty month argument.
            val monthTitle = item?.month.orEmpty()
            EmptyState(
                null,
                t2.a_2.d(R.string.extract_empty_title, arrayOf<Any>(monthTitle), p2),
                null,
                R.drawable.icon_outline_payment_history,
                t2.a_2.c(R.string.extract_empty_description, p2),
                false,
                p2,
                196608,
                5
            )
        }
    }
}

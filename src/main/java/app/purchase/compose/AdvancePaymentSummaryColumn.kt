package app.purchase.compose

import br.com.garnovel.feature_card.purchase_details.PurchaseAdvancePaymentFragment
import com.artech.eaplic.garnovel.R
import app.format.CurrencyKt
import y0.c1_2
import y0.t1_2

// Column content of the advance payment card: header followed by the three summary rows.
class AdvancePaymentSummaryColumn(
    @JvmField val fragment: PurchaseAdvancePaymentFragment,
    @JvmField val totalPrice: Double,
    @JvmField val totalPaid: Double,
    @JvmField val advancedAmount: Double,
) : a60.o_2(3), z50.o_2 {

    /**
     * Draws a 24f spacer, the header, an 8f spacer, then the three summary rows. Only the last row
     * passes highlighted true.
     */
    override fun H(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as k1.j_2
        val changed = (changedArg as Number).toInt()
        // Content is emitted unless (changed and 81) is exactly 16 and composer.s() is true. In
        // that case only composer.x() runs.
        if ((changed and 81) != 16 || !composer.s()) {
            val modifier = v1.i_2.a_2.a
            c1_2.c(t1_2.j(modifier, 24f), composer, 6)
            PurchaseAdvancePaymentFragment.renderHeader(fragment, composer, 8)
            c1_2.c(t1_2.j(modifier, 8f), composer, 6)
            PurchaseAdvancePaymentFragment.renderInfoRow(
                fragment,
                t2.a_2.c(R.string.purchase_advanced_payment_total_products, composer),
                R.drawable.icon_outline_shopping_cart,
                false,
                t2.a_2.c(R.string.total_price, composer),
                CurrencyKt.asCurrency(totalPrice),
                composer,
                262528
            )
            // This row shows totalPaid negated, so 150.0 is formatted as asCurrency(-150.0). The
            // other two rows keep their sign.
            PurchaseAdvancePaymentFragment.renderInfoRow(
                fragment,
                t2.a_2.c(R.string.purchase_advanced_payment_total_paid, composer),
                R.drawable.icon_outline_portion,
                false,
                t2.a_2.c(R.string.purchase_advanced_payment_paid, composer),
                CurrencyKt.asCurrency(totalPaid * -1),
                composer,
                262528
            )
            PurchaseAdvancePaymentFragment.renderInfoRow(
                fragment,
                t2.a_2.c(R.string.purchase_advanced_payment_total_advanced, composer),
                R.drawable.icon_outline_money,
                true,
                t2.a_2.c(R.string.purchase_advanced_payment_advanced, composer),
                CurrencyKt.asCurrency(advancedAmount),
                composer,
                262528
            )
        } else {
            composer.x()
        }
        return Unit
    }
}

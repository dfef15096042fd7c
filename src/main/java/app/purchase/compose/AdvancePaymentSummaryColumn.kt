package app.purchase.compose

import br.com.garnovel.feature_card.purchase_details.PurchaseAdvancePaymentFragment
import com.artech.eaplic.garnovel.R
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import format.asCurrency

// Column content of the advance payment card: header followed by the three summary rows.
class AdvancePaymentSummaryColumn(
    @JvmField val fragment: PurchaseAdvancePaymentFragment,
    @JvmField val totalPrice: Double,
    @JvmField val totalPaid: Double,
    @JvmField val advancedAmount: Double,
) {

    /**
     * Draws a 24dp spacer, the header, an 8dp spacer, then the three summary rows. Only the last row
     * passes highlighted true.
     */
    @Composable
    operator fun invoke() {
        Spacer(Modifier.height(24.dp))
        fragment.renderHeaderContent()
        Spacer(Modifier.height(8.dp))
        fragment.renderInfoRow(
            stringResource(R.string.purchase_advanced_payment_total_products),
            R.drawable.icon_outline_shopping_cart,
            false,
            stringResource(R.string.total_price),
            asCurrency(totalPrice)
        )
        // This row shows totalPaid negated, so 150.0 is formatted as asCurrency(-150.0). The
        // other two rows keep their sign.
        fragment.renderInfoRow(
            stringResource(R.string.purchase_advanced_payment_total_paid),
            R.drawable.icon_outline_portion,
            false,
            stringResource(R.string.purchase_advanced_payment_paid),
            asCurrency(totalPaid * -1)
        )
        fragment.renderInfoRow(
            stringResource(R.string.purchase_advanced_payment_total_advanced),
            R.drawable.icon_outline_money,
            true,
            stringResource(R.string.purchase_advanced_payment_advanced),
            asCurrency(advancedAmount)
        )
    }
}

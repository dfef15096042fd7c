/*
 * Renders an order summary: a scrollable block with the request-number heading, the price
 * breakdown for paymentSummary and the payment method section, then an optional cancel button and
 * a bottom gap. Amounts from the nullable PaymentDetail are formatted with asCurrency into
 * strings, falling back to an empty string when the detail or value is null. Callers supply every
 * click handler, installment clicks are enabled only for the Garnovel card, and code copying
 * follows the selectable flag.
 */
package garnovel.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import order.PaymentDetail
import order.PaymentMethod
import ui.scaffold.GarnovelColumn
import app.payment2.paymentMethodSection
import app.payment2.paymentSummary
import app.theme.ColorToken
import app.ui.button2.TextButton
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.format.asCurrency
import app.nav.callbacks.Navigator

@Composable
fun showOrderSummary(
    requestNumber: String,
    paymentDetail: PaymentDetail?,
    onInstallmentsClick: () -> Unit,
    navigator: Navigator?,
    showCancelButton: Boolean? = false,
    onPaymentMethodSelected: (String) -> Unit = {},
    onPaymentMethodClick: () -> Unit = {},
    selectable: Boolean = false
) {
    // The inner column takes weight 1f, so it absorbs all free height, and the cancel button and
    // bottom spacer stay fixed beneath it while only the inner content scrolls.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // verticalScroll comes before padding, so the 16dp padding lies inside the scrolled
        // content and moves with it.
        GarnovelColumn(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(all = 16.dp)
                .weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.request_with_number, requestNumber),
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 8.dp,
                    end = 0.dp,
                    bottom = 16.dp
                ),
                style = AppTypographyLocal.current.extraBold.size16.copy(
                    color = AppColorsLocal.current.neutral.gray1
                )
            )

            val valueProduct = paymentDetail?.productsValue?.asCurrency() ?: ""
            val valueShipping = paymentDetail?.shippingValue?.asCurrency() ?: ""
            val valueOrder = paymentDetail?.orderValue?.asCurrency() ?: ""
            // One installment is assumed when there is no payment detail.
            val numberInstallments = paymentDetail?.installments ?: 1
            // The order total is split evenly, e.g. an orderValue of 300.0 over 3 installments is
            // formatted from 100.0; with no order value the text is empty.
            val valueInstallments = paymentDetail?.orderValue?.let { orderValue ->
                (orderValue / numberInstallments.toDouble()).asCurrency()
            } ?: ""
            val method = paymentDetail?.paymentMethod
            // A null method counts as not Garnovel here, which disables the installment selector.
            val isGarnovelPayment = method == PaymentMethod.GARNOVEL_CARD

            // A gift card value of exactly zero is shown as empty
            val valueGift = if (paymentDetail?.giftCard != 0.0) {
                // With a null paymentDetail the check null != 0.0 is true, so this branch runs and
                // let yields null, which also gives an empty string.
                paymentDetail?.let { it.giftCard.asCurrency() } ?: ""
            } else {
                ""
            }

            paymentSummary(
                productValue = valueProduct,
                quantity = null,
                shippingValue = valueShipping,
                totalValue = valueOrder,
                installments = numberInstallments,
                installmentValue = valueInstallments,
                onInstallmentsClick = onInstallmentsClick,
                installmentsEnabled = isGarnovelPayment,
                multipleProducts = true,
                giftCard = valueGift
            )

            Spacer(modifier = Modifier.height(24.dp))

            val payment = paymentDetail?.paymentMethod

            // A missing method falls back to the Garnovel card here, unlike isGarnovelPayment
            // above; the second argument is a no-op handler.
            paymentMethodSection(
                payment ?: PaymentMethod.GARNOVEL_CARD,
                {},
                onCopyCode = onPaymentMethodSelected,
                onSeeCode = onPaymentMethodClick,
                paymentCode = paymentDetail?.codeCopyPaste.orEmpty(),
                copyCodeEnabled = selectable
            )
        }

        // showCancelButton is nullable, so comparing with true hides the button for null as well
        // as false.
        if (showCancelButton == true) {
            // The click passes the request number to navigator.openTitle and does nothing when
            // navigator is null.
            TextButton(
                text = stringResource(R.string.cancel_order),
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 16.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                onClick = {
                    navigator?.openTitle(requestNumber)
                },
                color = ColorToken.Accent,
                enabled = true
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}

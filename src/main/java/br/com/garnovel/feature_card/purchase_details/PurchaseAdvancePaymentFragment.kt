/*
 * Draws a Compose screen that summarises a purchase's advance payment. The screen has a bordered
 * card with three amounts, a centred note, and an action button placed below the note. renderBody
 * feeds fixed amounts into renderAdvancePaymentBody, which stacks the card, the note and the
 * button in a scrolling column. The card's inner content comes from AdvancePaymentSummaryColumn,
 * which gets this fragment and the amounts. The button hands the fragment to
 * PurchaseAdvanceSubmitClick, which reads the injected viewModel. The header's back action records
 * a click and then defers to the activity's back dispatcher.
 */
package br.com.garnovel.feature_card.purchase_details

import app.purchase.compose.AdvancePaymentSummaryColumn
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.AuthCardFragment
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.ActionButton
import card.callbacks.StatementView
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.userbar.Header
import ui.scaffold.GarnovelColumn

/**
 * Supplies AuthCardFragment's renderHeader and renderBody. viewModel is resolved lazily by Koin,
 * with this fragment as a parameter, so it is created on its first read.
 */
class PurchaseAdvancePaymentFragment : AuthCardFragment() {

    // ViewModel obtido via Koin
    val viewModel: StatementView by inject { parametersOf(this) }

    @Composable
    override fun renderBody() {
        // The amounts are literals: 4000.9 total minus 408.0 paid gives the 3592.9 advanced, so
        // the three only stay consistent if they are edited together.
        renderAdvancePaymentBody(
            totalPrice = 4000.9,
            totalPaid = 408.0,
            advancedAmount = 3592.9
        )
    }

    @Composable
    fun renderAdvancePaymentBody(
        totalPrice: Double,
        totalPaid: Double,
        advancedAmount: Double
    ) {
        // Scroll is applied before padding, so the 16 dp and 24 dp insets belong to the scrolling
        // content and move with it.
        GarnovelColumn(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            renderAdvancePaymentCard(
                totalPrice = totalPrice,
                totalPaid = totalPaid,
                advancedAmount = advancedAmount
            )
            Spacer(Modifier.height(16.dp))
            renderPaymentNumber()
            // Empurra o botão para o fim da tela
            Spacer(Modifier.weight(1f))
            // This fixed gap follows the weighted spacer, so 24 dp stays above the button even
            // when no free space is left to share.
            Spacer(Modifier.height(24.dp))
            // A new click handler wrapping this fragment is built on each recomposition. The
            // amounts passed to this method are not given to it.
            ActionButton(
                text = stringResource(R.string.purchase_advanced_payment_button),
                onClick = PurchaseAdvanceSubmitClick(this@PurchaseAdvancePaymentFragment)
            )
        }
    }

    @Composable
    fun renderAdvancePaymentCard(
        totalPrice: Double,
        totalPaid: Double,
        advancedAmount: Double
    ) {
        // Border and background share the same 8 dp rounded shape so their corners line up.
        // Padding comes last, so it insets only the content and not the outline.
        GarnovelColumn(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.5.dp, AppColorsLocal.LocalAppColors.current.primary.light, RoundedCornerShape(8.dp))
                .background(AppColorsLocal.LocalAppColors.current.neutral.surface, RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp)
        ) {
            // The card's content: its header and the three amounts, formatted as currency.
            AdvancePaymentSummaryColumn(this@PurchaseAdvancePaymentFragment, totalPrice, totalPaid, advancedAmount)()
        }
    }

    @Composable
    fun renderPaymentNumber() {
        // The note is centred and uses the secondary text colour from the theme, copied onto the
        // regular body style.
        Text(
            text = stringResource(R.string.purchase_advanced_payment_number_one),
            modifier = Modifier.padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(color = AppColorsLocal.LocalAppColors.current.neutral.textSecondary)
        )
    }

    /**
     * Stacks the icon, label, value and subtitle centred in a full-width column. highlighted only
     * decides whether the label is bold.
     */
    @Composable
    fun renderInfoRow(
        label: String,
        @DrawableRes iconRes: Int,
        highlighted: Boolean,
        value: String,
        subtitle: String
    ) {
        GarnovelColumn(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Icon(painter = painterResource(iconRes), contentDescription = null)
            Text(text = label, fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal)
            Text(text = value)
            Text(text = subtitle)
        }
    }

    @Composable
    fun renderHeaderContent() {
        // A 6 by 25 dp accent bar, an 8 dp gap and the title sit side by side. The bar's 20 dp
        // corner radius exceeds half its width, so its ends are fully rounded.
        Row(Modifier) {
            // Barra vertical de destaque ao lado do título
            Box(
                Modifier
                    .size(6.dp, 25.dp)
                    .background(AppColorsLocal.LocalAppColors.current.primary.main, RoundedCornerShape(20.dp))
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.purchase_advanced_payment_title),
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.title.copy(color = AppColorsLocal.LocalAppColors.current.neutral.textPrimary)
            )
        }
    }

    @Composable
    override fun renderHeader() {
        // Back records the click event, then leaves through the activity's back dispatcher.
        Header(
            title = stringResource(R.string.purchase_advanced_title),
            showClose = false,
            onBackClick = {
                trackButtonClick("purchase_ad_payment", "back")
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }
}

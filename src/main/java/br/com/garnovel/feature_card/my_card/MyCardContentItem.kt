/*
 * Renders the top of the my-card list as a Compose lazy item, reading state and view models from
 * the fragment. It shows at most one status banner: a blocked-card info card when the invoice is
 * late and the card disabled, unlock options when the card is enabled with access, or a validity
 * banner when payment data has loaded with both dates. It then places the content section, a
 * protection card once order data has stopped loading, and a benefits caption. Each clickable
 * element gets one of the action classes, and those call back into the same fragment.
 */
package br.com.garnovel.feature_card.my_card

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.addresses.infoCard
import app.addresses.UnlockOptionsSection
import com.artech.eaplic.garnovel.R
import invoice.InvoiceStatus
import app.jump.card.JumpCardBanner
import app.premium.ProtectionCard
import app.premium.ProtectionStatus
import app.home.isLoading
import app.home.isSuccess
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.format.DateUtils

class MyCardContentItem(
    private val fragment: MyCardFragment
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        with(fragment) {
            ToolbarContent()
            // This is tested first, so a late invoice on a disabled card shows the blocked info
            // card and suppresses the other two banners.
            if (cardStatusState.value == InvoiceStatus.LATE && isCardEnabled.not()) {
                infoCard(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    title = stringResource(R.string.blocked_status_message),
                    onClick = ShowCardSheetAction(fragment),
                    icon = R.drawable.square_icon_cards_blocked
                )
            } else if (isCardEnabled and hasAccessState.value) {
                // Reached when the card is enabled and access is granted; the non-short-circuit
                // and evaluates both operands.
                UnlockOptionsSection(
                    UnlockFaqAction(fragment),
                    UnlockCardAction(fragment)
                )
            } else if (cardStatusState.value != InvoiceStatus.LATE && viewModel.payment.isSuccess()) {
                // Null payment data or dates become empty strings, and the check below then skips
                // the banner.
                val initialValidity = viewModel.payment.data?.initialValidity ?: ""
                val finalValidity = viewModel.payment.data?.finalValidity ?: ""
                if (initialValidity.isNotEmpty() && finalValidity.isNotEmpty()) {
                    // The raw date strings go to the negotiation action, which parses and formats
                    // them again when it builds its dialog.
                    JumpCardBanner(
                        Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        viewModel.payment.data?.clientEnabled ?: false,
                        ShowNegotiationSheetAction(fragment, initialValidity, finalValidity),
                        DateUtils.format(DateUtils.parse(initialValidity), "dd/MM"),
                        DateUtils.formatDate(DateUtils.parse(finalValidity))
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            ContentSection()
            Spacer(Modifier.height(12.dp))
            // Missing order data or model gives code 0, which goes through the same lookup as any
            // other code.
            val statusCode = viewModel.order.data?.ralviRixModel?.currentStatus ?: 0
            // Unknown status codes fall back to NOT_HAS
            val protectionStatus = try {
                ProtectionStatus.values().first { it.code == statusCode }
            } catch (e: Throwable) {
                ProtectionStatus.NOT_HAS
            }
            // The protection card is left out while the order is loading; absent start or end
            // dates become empty strings.
            if (viewModel.order.isLoading().not()) {
                val startDate = viewModel.order.data?.ralviRixModel?.startValidity
                    ?.let { DateUtils.formatDate(DateUtils.parse(it)) } ?: ""
                val endDate = viewModel.order.data?.ralviRixModel?.endValidity
                    ?.let { DateUtils.formatDate(DateUtils.parse(it)) } ?: ""
                // Contracting again is available unless the protection renews by itself; true when
                // there is no protection.
                val available = viewModel.orderState.value.data?.ralviRixModel?.isRenovationActive?.not() ?: true
                // The final argument is true when contracting is available, or when the status is
                // HAS_USE or NOT_HAS even if renewal is active.
                ProtectionCard(
                    Modifier.padding(horizontal = 16.dp),
                    protectionStatus,
                    ContractPremiumAction(fragment),
                    ShowTermAction(fragment),
                    startDate,
                    endDate,
                    available || protectionStatus == ProtectionStatus.HAS_USE || protectionStatus == ProtectionStatus.NOT_HAS
                )
            }
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                text = stringResource(R.string.my_card_benefits_description),
                textAlign = TextAlign.Start,
                style = LocalAppTypography.current.extraBold.size16.copy(
                    color = LocalAppColors.current.brandPrimary.lightest
                )
            )
        }
    }
}

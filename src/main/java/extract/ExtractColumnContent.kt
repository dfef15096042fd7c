package extract

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.common.EnumLabels
import app.extensions.orZero
import app.state.Icon
import app.state.PurchaseDetailView
import app.text.cleanDate
import app.text.formatTitle
import app.text.normalize
import app.theme2.AppColorsLocal
import br.com.garnovel.feature_card.extract.ExtractFragment
import com.artech.eaplic.garnovel.R
import invoice.InvoiceMonth

/**
 * Draws one row per advance payment, with spacing, under a top gap sized from the measured width.
 */
class ExtractColumnContent(
    private val density: Density,
    private val size: IntSize,
    private val extractFragment: ExtractFragment,
    private val callbacks: InvoiceMonth
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The top gap is the width converted to dp plus 32dp, e.g. 360 px at density 2 gives 180dp
        // + 32dp = 212dp.
        Spacer(Modifier.height(with(density) { size.width.toDp() } + 32.dp))
        // With no advance payments nothing is drawn, not even the trailing 16dp gap.
        if (extractFragment.advancePayments.isNotEmpty()) {
            extractFragment.advancePayments.forEachIndexed { index, transaction ->
                val isStamp = transaction.type == 2 || transaction.type == 3
                val items = transaction.items
                // A zero value on the first item falls back to the transaction's own amount
                val value = if (items?.firstOrNull()?.value == 0.0) {
                    // With null or empty items the value stays null and is drawn as zero through
                    // orZero.
                    transaction.amount
                } else {
                    items?.firstOrNull()?.value
                }
                val date = transaction.date?.let { it.cleanDate().normalize().replace(".", "") }
                // Branch of the first item's category in ExtractTypeMappings, -1 when there is none
                val categoryIndex = items?.getOrNull(0)?.category
                    ?.let { ExtractTypeMappings.ordinalMap[it.ordinal] } ?: -1
                // Zero (an unmapped ordinal) and -1 both fall through to the renegotiated or
                // item-description label.
                val description = when (categoryIndex) {
                    1 -> stringResource(R.string.extract_premium_protection)
                    2 -> stringResource(R.string.extract_garnovel_service)
                    3 -> stringResource(R.string.extract_renegotiated_service)
                    4 -> stringResource(R.string.extract_premium_truck)
                    5 -> {
                        // Uses the partner's formatted name, or the generic partner label when it
                        // is blank.
                        val partnerName = items?.getOrNull(0)?.description?.let { formatTitle(it) }
                        if (partnerName.isNullOrBlank()) {
                            stringResource(R.string.extract_garnovel_partner)
                        } else {
                            partnerName
                        }
                    }
                    6 -> stringResource(R.string.bottom_sheet_product_gift_card_title)
                    else -> if (transaction.renegotiated) {
                        stringResource(R.string.extract_renegotiated_service)
                    } else {
                        // This can be null when the first item has no description.
                        items?.getOrNull(0)?.description?.let { formatTitle(it) }
                    }
                }
                // Branches 6 and 7 show the dash only for renegotiated transactions, like unmapped
                // ones.
                val showDash = when (categoryIndex) {
                    1, 2, 3, 4, 5 -> true
                    else -> transaction.renegotiated
                }
                val icon = when (categoryIndex) {
                    1 -> Icon.Drawable(
                        R.drawable.icon_outline_reward_protect,
                        tint = AppColorsLocal.current.primary.main
                    )
                    2 -> Icon.Service()
                    3 -> Icon.Drawable(
                        R.drawable.icon_outline_money,
                        tint = AppColorsLocal.current.primary.main
                    )
                    4 -> Icon.Drawable(R.drawable.icon_outline_truck_reward)
                    5 -> Icon.Drawable(R.drawable.icon_outline_partnes_blue)
                    6 -> Icon.Drawable(R.drawable.icon_outline_gift)
                    7 -> Icon.Drawable(R.drawable.icon_outline_gasoline, isStamp)
                    else -> when {
                        // The stamp icon takes precedence over the renegotiated icon.
                        isStamp -> Icon.Drawable(R.drawable.selos_pula_pula)
                        transaction.renegotiated -> Icon.Drawable(
                            R.drawable.icon_outline_money,
                            tint = AppColorsLocal.current.primary.main
                        )
                        else -> Icon.Default
                    }
                }
                val installments = if (transaction.hasInstallments()) {
                    // Missing installment numbers default to 1 of 1.
                    Pair(transaction.currentInstallment ?: 1, transaction.totalInstallments ?: 1)
                } else {
                    null
                }
                // Any item with status ordinal 2 marks the row as a virtual card.
                val hasMarkedItem = items?.firstOrNull { it.status?.ordinal == 2 } != null
                PurchaseDetailView.DrawPurchaseDetail(
                    title = date,
                    description = description,
                    showDashIfTitle = showDash,
                    valueCents = value.orZero(),
                    monthsForward = transaction.quantity ?: 1,
                    monthsFromCurrent = installments,
                    iconProperties = icon,
                    callbacks = ExtractBillCallback(
                        transaction = transaction,
                        extractFragment = extractFragment,
                        callbacks = callbacks
                    ),
                    isVirtualCard = hasMarkedItem
                )
                // The gap goes between rows only, never after the last one.
                if (index + 1 < extractFragment.advancePayments.size) {
                    Spacer(Modifier.height(8.dp))
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }

    companion object {
        // Maps EnumLabels ordinals to the label and icon branches above
        @Suppress("ktlint:standard:property-naming")
        object ExtractTypeMappings {

            /**
             * Sized to the enum count, so every ordinal is a valid index; unset slots stay 0, and
             * EnumLabels needs at least eight values or initialisation throws.
             */
            val ordinalMap =
                IntArray(EnumLabels.values().size).apply {

                    this[2] = 1
                    this[5] = 2
                    this[3] = 3
                    this[6] = 4
                    this[4] = 5
                    this[7] = 6
                    this[1] = 7
                }
        }
    }
}

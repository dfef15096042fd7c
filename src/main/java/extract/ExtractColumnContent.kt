/*
 * Lays out the advance payments held by an ExtractFragment as a column of purchase rows, placed
 * below a gap sized from the measured header. For each payment it works out a date title, an
 * amount, a description, an icon, a dash flag and an optional installment pair, then passes them
 * to DrawPurchaseDetail with an ExtractBillCallback as the click handler. The first item's sale
 * type goes through ExtractTypeMappings to a branch number, and that one number selects the label,
 * the dash and the icon together.
 */
package extract

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import extensions.orZero
import app.state.PurchaseIcon
import app.state.DrawPurchaseDetail
import app.format.capitalizeWords
import app.format.formatDate
import app.format.parseDate
import app.theme2.AppColorsLocal
import br.com.garnovel.feature_card.extract.ExtractFragment
import com.artech.eaplic.garnovel.R
import invoice.InvoiceMonth

/**
 * size is used only for the top gap, and callbacks is passed on unchanged as the click callback's
 * state.
 */
@Composable
fun ExtractColumnContent(
    density: Density,
    size: IntSize,
    extractFragment: ExtractFragment,
    callbacks: InvoiceMonth?
) {
    run {
        // The top gap is the measured header's height converted to dp plus 32dp, e.g. 360 px at
        // density 2 gives 180dp + 32dp = 212dp.
        Spacer(Modifier.height(with(density) { size.height.toDp() } + 32.dp))
        // With no advance payments only the top gap is drawn, with no rows and no 16dp closing
        // gap.
        if (extractFragment.getAdvancePayments().isNotEmpty()) {
            extractFragment.getAdvancePayments().forEachIndexed { index, transaction ->
                val isStamp = transaction.jumpOption == 2 || transaction.jumpOption == 3
                val items = transaction.items
                // A zero value on the first item falls back to the transaction's own amount
                val value = if (items?.firstOrNull()?.quitedValue == 0.0) {
                    transaction.value
                } else {
                    // With no items this is null, so orZero shows the amount as zero, not as the
                    // transaction's own value.
                    items?.firstOrNull()?.quitedValue
                }
                // Dots are removed from the formatted date, and a null date gives a null title.
                val date = transaction.date?.let { it.parseDate().formatDate().replace(".", "") }
                // Branch of the first item's sale type in ExtractTypeMappings, -1 when there is none
                val categoryIndex = items?.getOrNull(0)?.saleType
                    ?.let { ExtractTypeMappings.ordinalMap.getOrNull(it - 1) } ?: -1
                // Example: sale type 3 reads slot 2 and gets 1, the premium protection label. Sale
                // type 1 reads slot 0 and gets 0, which falls to the else branch just like -1.
                // Branch 7 has no label of its own, so it also falls to else.
                val description = when (categoryIndex) {
                    1 -> stringResource(R.string.extract_premium_protection)
                    2 -> stringResource(R.string.extract_garnovel_service)
                    3 -> stringResource(R.string.extract_renegotiated_service)
                    4 -> stringResource(R.string.extract_premium_truck)
                    5 -> {
                        // A missing or blank partner name falls back to the generic partner label.
                        val partnerName = items?.getOrNull(0)?.name?.let { it.capitalizeWords() }
                        if (partnerName.isNullOrBlank()) {
                            stringResource(R.string.extract_garnovel_partner)
                        } else {
                            partnerName
                        }
                    }
                    6 -> stringResource(R.string.bottom_sheet_product_gift_card_title)
                    else -> if (transaction.isRenegotiated) {
                        stringResource(R.string.extract_renegotiated_service)
                    } else {
                        // Rows outside branches 1 to 6 that are not renegotiated show the
                        // capitalized name of the first item, which is null when there are no
                        // items.
                        items?.getOrNull(0)?.name?.let { it.capitalizeWords() }
                    }
                }
                // Branches 1 to 5 always get the dash. Branch 6, branch 7 and unmapped types get
                // it only when the transaction is renegotiated.
                val showDash = when (categoryIndex) {
                    1, 2, 3, 4, 5 -> true
                    else -> transaction.isRenegotiated
                }
                // Branch 2 gets a blank icon. For unmapped types the stamp icon wins over the
                // renegotiated money icon, and the default icon is used when neither applies.
                val icon = when (categoryIndex) {
                    1 -> PurchaseIcon.Resource(
                        R.drawable.icon_outline_reward_protect,
                        tint = AppColorsLocal.current.primary.main
                    )
                    2 -> PurchaseIcon.Blank()
                    3 -> PurchaseIcon.Resource(
                        R.drawable.icon_outline_money,
                        tint = AppColorsLocal.current.primary.main
                    )
                    4 -> PurchaseIcon.Resource(R.drawable.icon_outline_truck_reward)
                    5 -> PurchaseIcon.Resource(R.drawable.icon_outline_partnes_blue)
                    6 -> PurchaseIcon.Resource(R.drawable.icon_outline_gift)
                    7 -> PurchaseIcon.Resource(if (isStamp) R.drawable.selos_pula_pula else R.drawable.icon_outline_gasoline)
                    else -> when {
                        isStamp -> PurchaseIcon.Resource(R.drawable.selos_pula_pula)
                        transaction.isRenegotiated -> PurchaseIcon.Resource(
                            R.drawable.icon_outline_money,
                            tint = AppColorsLocal.current.primary.main
                        )
                        else -> PurchaseIcon.Default
                    }
                }
                val installments = if (transaction.hasMultipleInstallments()) {
                    // A missing remaining or total count defaults to 1. A transaction without
                    // multiple installments passes null.
                    Pair(transaction.remainingInstallments ?: 1, transaction.totalInstallments ?: 1)
                } else {
                    null
                }
                // Any item in situation 3 (settled) marks the row.
                val hasMarkedItem = items?.firstOrNull { it.situationCode == 3 } != null
                DrawPurchaseDetail(
                    title = date,
                    fallbackText = description,
                    isPurchased = showDash,
                    amount = value.orZero(),
                    quantity = transaction.quantity ?: 1,
                    parcel = installments,
                    detail = icon,
                    onClick = ExtractBillCallback(
                        bill = transaction,
                        fragment = extractFragment,
                        state = callbacks
                    ),
                    compact = hasMarkedItem
                )
                // The 8dp gap goes only between rows and never after the last one. The 16dp spacer
                // below closes the list.
                if (index + 1 < extractFragment.getAdvancePayments().size) {
                    Spacer(Modifier.height(8.dp))
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }

}

// Maps sale types less one (the ordinals of the sale type labels) to the label and icon branches
// above
@Suppress("ktlint:standard:property-naming")
private object ExtractTypeMappings {

    /**
     * One slot a sale type label (eight); unset slots stay 0.
     */
    val ordinalMap =
        IntArray(8).apply {

            this[2] = 1
            this[5] = 2
            this[3] = 3
            this[6] = 4
            this[4] = 5
            this[7] = 6
            // Sale type 2 sets branch 7, the only branch that has an icon but no label of its own.
            // Sale type 8 sets branch 6, the gift card branch.
            this[1] = 7
        }
}

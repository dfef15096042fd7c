/*
 * Renders the month extract's purchase list in Compose, one row per purchase. Each purchase's
 * first sale item decides the row's title, icon and service flag. Each row passes a
 * PremiumProductAction to handle taps. The purchase value is used when the quited value is zero,
 * and installments show only for single-item purchases with several installments. A null or empty
 * list draws only the top 32 dp spacer.
 */
package app.ticket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.format.capitalizeWords
import app.format.formatDate
import app.format.parseDate
import app.state.DrawPurchaseDetail
import app.state.PurchaseIcon
import app.theme2.PrimaryPalette
import br.com.garnovel.feature_card.month_extract.MonthExtractFragment
import com.artech.eaplic.garnovel.R
import invoice.ExtractProductDetailModel

/**
 * The month extract's purchase list, one row a purchase, below [modifier]'s padding (the measured header).
 */
@Composable
fun ProductListContent(
    modifier: Modifier = Modifier,
    products: List<ExtractProductDetailModel>?,
    fragment: MonthExtractFragment // Referência necessária para PremiumProductAction
) {
    Column(modifier = modifier) {
        Spacer(Modifier.height(32.dp))
        if (products != null && products.isNotEmpty()) {
            products.forEachIndexed { index, item ->
                val singleItem = item.items?.size == 1 && item.hasMultipleInstallments()
                val saleItems = item.items
                // An exact 0.0 selects the purchase value, but null is not 0.0, so value stays
                // null and the amount becomes 0.0.
                val quitedValue = saleItems?.firstOrNull()?.quitedValue
                // Sem valor quitado, usa o valor total da compra
                val value = if (quitedValue == 0.0) item.value else saleItems?.firstOrNull()?.quitedValue
                // Every dot is removed from the reformatted date, and a missing date stays null.
                val date = item.date?.let { it.parseDate().formatDate().replace(".", "") }
                // This is 0 when items is null; it drives the title, the icon and isService.
                val saleType = saleItems?.get(0)?.saleType ?: 0

                val title: String? = when (saleType) {
                    3 -> stringResource(R.string.extract_premium_protection)
                    6 -> stringResource(R.string.extract_garnovel_service)
                    4 -> stringResource(R.string.extract_renegotiated_service)
                    7 -> stringResource(R.string.extract_premium_truck)
                    // Partner rows use the capitalized item name, or the generic partner string
                    // when the name is null or empty.
                    5 -> {
                        val partner = saleItems?.get(0)?.name?.capitalizeWords()
                        if (partner.isNullOrEmpty()) stringResource(R.string.extract_garnovel_partner) else partner
                    }
                    else -> saleItems?.get(0)?.name?.capitalizeWords()
                }

                // Every type from 3 through 7 marks a service row, so types 0, 1 or 2 do not.
                val isService = saleType == 3 || saleType == 6 || saleType == 4 || saleType == 7 || saleType == 5
                val amount = value ?: 0.0
                // A missing quantity shows as 1 here, while PremiumProductAction counts it as 0.
                val quantity = item.quantity ?: 1

                val icon: PurchaseIcon = when (saleType) {
                    3 -> PurchaseIcon.Resource(R.drawable.icon_outline_reward_protect, tint = PrimaryPalette.main)
                    6 -> PurchaseIcon.Blank()
                    7 -> PurchaseIcon.Resource(R.drawable.icon_outline_truck_reward)
                    4 -> PurchaseIcon.Blank()
                    5 -> PurchaseIcon.Resource(R.drawable.icon_outline_partnes_blue)
                    else -> if (item.jumpOption != 2 && item.jumpOption != 3) {
                        PurchaseIcon.Default
                    } else {
                        PurchaseIcon.Resource(R.drawable.selos_pula_pula)
                    }
                }

                // Parcela atual e total de parcelas, só para compra de item único parcelada
                val installments = if (singleItem) {
                    // Missing counts default to 1; remaining 2 with total 10 gives Pair(2, 10).
                    Pair(item.remainingInstallments ?: 1, item.totalInstallments ?: 1)
                } else {
                    null
                }
                // The row is flagged when any of its sale items has situation 3.
                val hasStatusThree = saleItems?.any { it.situationCode == 3 } ?: false

                // Arguments are positional, so their order must match DrawPurchaseDetail's
                // parameters; the last is always false here.
                DrawPurchaseDetail(
                    Modifier,
                    date,
                    title,
                    isService,
                    amount,
                    quantity,
                    installments,
                    icon,
                    PremiumProductAction(item, fragment),
                    hasStatusThree,
                    false
                )

                // This adds 8 dp only between rows, and the 16 dp spacer then closes the list.
                if (index + 1 < products.size) {
                    Spacer(Modifier.height(8.dp))
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}

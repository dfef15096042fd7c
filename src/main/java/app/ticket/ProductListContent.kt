package app.ticket

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.format.capitalizeWords
import app.format.formatDate
import app.format.parseDate
import app.state.PurchaseDetailView
import app.state.PurchaseIcon
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.PrimaryPalette
import br.com.garnovel.feature_card.month_extract.MonthExtractFragment
import com.artech.eaplic.garnovel.R
import invoice.ExtractProductDetailModel

/**
 * Column content for the purchase list. It captures the measured header size to push the rows
 * below it.
 */
class ProductListContent(
    // Parâmetros capturados da lambda externa
    private val scope: Density,
    private val size: IntSize,
    private val items: List<ExtractProductDetailModel>?,
    private val fragment: MonthExtractFragment // Referência necessária para PremiumProductAction
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) {
        // Skips the body only when the composer allows skipping and the change flags equal 16
        // under mask 0x51.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Spacer recebe a altura medida convertida em dp, mais 32dp
            Spacer(Modifier.height(with(scope) { size.height.toDp() } + 32.dp), composer, 0)
            // A null or empty list draws only the top spacer, with no rows and no bottom padding.
            if (items != null && items.isNotEmpty()) {
                // Group keys must stay fixed per call site. Changing one makes composition treat
                // that content as new.
                composer.startReplaceableGroup(51487689)
                items.forEachIndexed { index, item ->
                    val singleItem = item.items?.size == 1 && item.hasMultipleInstallments()
                    val saleItems = item.items
                    // A null quitedValue is not replaced: value stays null, and the amount below
                    // becomes 0.0.
                    val quitedValue = saleItems?.firstOrNull()?.quitedValue
                    // Sem valor quitado, usa o valor total da compra
                    val value = if (quitedValue == 0.0) item.value else saleItems?.firstOrNull()?.quitedValue
                    // Dots are stripped from the formatted date.
                    val date = item.date?.let { it.parseDate().formatDate().replace(".", "") }
                    val saleType = saleItems?.get(0)?.saleType ?: 0

                    // Each branch opens its own group, so every sale type keeps a separate slot
                    // even when it reads no resource.
                    val title: String? = when (saleType) {
                        3 -> groupedString(composer, -1590417249, R.string.extract_premium_protection)
                        6 -> groupedString(composer, -1590417130, R.string.extract_garnovel_service)
                        4 -> groupedString(composer, -1590417023, R.string.extract_renegotiated_service)
                        7 -> groupedString(composer, -1590416903, R.string.extract_premium_truck)
                        5 -> {
                            composer.startReplaceableGroup(-1590416796)
                            var partner = saleItems?.get(0)?.name?.capitalizeWords()
                            // Only a null or empty partner name falls back to the generic string.
                            // A blank one is kept.
                            if (partner.isNullOrEmpty()) {
                                partner = stringResource(R.string.extract_garnovel_partner, composer)
                            }
                            composer.endReplaceableGroup()
                            partner
                        }
                        else -> {
                            composer.startReplaceableGroup(-1590416221)
                            composer.endReplaceableGroup()
                            saleItems?.get(0)?.name?.capitalizeWords()
                        }
                    }

                    // Sale types 3 to 7 count as services. Any other value, including a missing
                    // one (0), is a product.
                    val isService = saleType == 3 || saleType == 6 || saleType == 4 || saleType == 7 || saleType == 5
                    val amount = value ?: 0.0
                    // A missing quantity shows as 1 here, while PremiumProductAction treats it as
                    // 0.
                    val quantity = item.quantity ?: 1

                    composer.startReplaceableGroup(51490302)
                    val icon: PurchaseIcon = when (saleType) {
                        3 -> {
                            composer.consume(LocalAppColors).colors
                            PurchaseIcon.Resource(R.drawable.icon_outline_reward_protect, tint = PrimaryPalette.main)
                        }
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
                    composer.endReplaceableGroup()

                    // Parcela atual e total de parcelas, só para compra de item único parcelada
                    val installments = if (singleItem) {
                        Pair(item.installment ?: 1, item.totalInstallments ?: 1)
                    } else {
                        null
                    }
                    // The row is flagged when any of its sale items has status 3.
                    val hasStatusThree = saleItems?.any { it.status == 3 } ?: false

                    PurchaseDetailView(
                        null,
                        date,
                        title,
                        isService,
                        amount,
                        quantity,
                        installments,
                        icon,
                        PremiumProductAction(item, fragment),
                        hasStatusThree,
                        false,
                        composer,
                        0,
                        0,
                        1025
                    )

                    // The 8dp gap goes only between rows, never after the last one.
                    if (index + 1 < items.size) {
                        Spacer(Modifier.height(8.dp), composer, 6)
                    }
                }
                composer.endReplaceableGroup()
                // Bottom padding is drawn only when the list has rows.
                Spacer(Modifier.height(16.dp), composer, 6)
            }
        }
    }

    // Lê a string dentro de um grupo substituível com a chave informada
    private fun groupedString(composer: Composer, key: Int, id: Int): String {
        composer.startReplaceableGroup(key)
        val text = stringResource(id, composer)
        composer.endReplaceableGroup()
        return text
    }
}

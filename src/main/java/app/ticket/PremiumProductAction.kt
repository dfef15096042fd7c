/*
 * Routes a tap on one month-extract purchase by its sale item types. A type 3 item loads its
 * protection ticket, and any type 7 item loads a truck ticket. Otherwise a multi-unit purchase
 * opens the receipt, and a single one opens details built from the first item. Both ticket
 * branches set the fragment's serviceType, which PremiumProtectAction reads later.
 */
package app.ticket

import app.format.toJsonOrEmpty
import br.com.garnovel.feature_card.month_extract.MonthExtractFragment
import invoice.ExtractProductDetailModel
import product.model.ProductDetailAndExtractModel

class PremiumProductAction(
    private val item: ExtractProductDetailModel,
    private val fragment: MonthExtractFragment
) : () -> Unit {
    override fun invoke() {
        // Only the first type 3 item counts; a null items list falls through to the other
        // branches.
        val saleItem = item.items?.firstOrNull { it.saleType == 3 }

        if (saleItem != null) {
            // === Lógica de Premium Protection ===
            fragment.trackButtonClick("month_extract", "premium_protect")
            fragment.serviceType = insurance.query.ProductType.PREMIUM_PROTECTION
            // The protection comes from the matched item. If it is null, no
            // ticket loads, but tracking and serviceType are already set.
            saleItem.ralviRix?.let { protection ->
                fragment.viewModel.loadTicket(protection)
            }
        } else {
            // se não for 3, tenta achar um protect 7 (PREMIUM_TRUCK)
            val protect = item.items?.any { it.saleType == 7 } == true

            if (protect) {
                fragment.serviceType = insurance.query.ProductType.PREMIUM_TRUCK
                // The value is read from item 0, not from the type 7 item, so items of types 1
                // then 7 load item 0's field.
                item.items?.firstOrNull()?.seltaDor?.let { truck ->
                    fragment.viewModel.loadTicket(truck)
                }
            } else {
                // === Se não houver premium protection nem truck ===
                if ((item.quantity ?: 0) > 1) {
                    // A null quantity counts as 0, so only 2 or more units open the receipt.
                    fragment.trackButtonClick("month_extract", "purchased_products")
                    fragment.trackScreenView("purchased_products")
                    fragment.resolverLazy.value.showReceipt(item, false)
                } else {
                    fragment.trackButtonClick("month_extract", "product_details")
                    // Every field comes from item 0 with defaults; for sale type 5 the total is
                    // the purchase value, and branchCode defaults to "1".
                    val model = ProductDetailAndExtractModel(
                        nameProduct = item.items?.get(0)?.name ?: "",
                        units = item.items?.get(0)?.quantity ?: 0,
                        unitValue = item.items?.get(0)?.unitValue ?: 0.0,
                        totalValue = if ((item.items?.get(0)?.saleType ?: 0) == 5)
                            item.value ?: 0.0
                        else
                            item.items?.get(0)?.totalValue ?: 0.0,
                        installmentValue = item.items?.get(0)?.installmentValue ?: 0.0,
                        installment = item.totalInstallments,
                        jumpOption = item.jumpOption,
                        date = item.date ?: "",
                        branchCode = item.items?.get(0)?.branchCode ?: "1",
                        saleType = item.items?.get(0)?.saleType ?: 0,
                        idVariation = item.items?.get(0)?.id ?: 0
                    )
                    fragment.resolverLazy.value.showSubtitle(model.toJsonOrEmpty())
                }
            }
        }
    }
}

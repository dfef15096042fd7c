/*
 * Handles a tap on one extract bill by deciding what the ExtractFragment should do next. The
 * checks in the when run top to bottom and the first match wins: sale type 3, then 7, then 4, then
 * a renegotiated bill. If none match, the fallback shows either the purchased products receipt or
 * a product detail built from the first item and sent as JSON.
 */
package extract

import app.format.toJsonOrEmpty
import app.util.toDoubleOrZero
import app.util.toIntOrZero
import br.com.garnovel.feature_card.extract.ExtractFragment
import insurance.query.ProductType
import invoice.ExtractProductDetailModel
import invoice.InvoiceMonth
import invoice.InvoiceStatus
import product.model.ProductDetailAndExtractModel

/**
 * State may be null, and then the bill is treated as not open.
 */
class ExtractBillCallback(
    private val bill: ExtractProductDetailModel,
    private val fragment: ExtractFragment,
    private val state: InvoiceMonth?,
) : Function0<Unit> {
    override fun invoke() {
        // Items may be null. Every find then gives null, so control falls through to the
        // renegotiated check or the fallback.
        val items = bill.items
        // Sale types 3 and 7 open the premium services, sale type 4 the date sheet
        val item = items?.find { it.saleType == 3 }
        when {
            // Precedence example: a bill with items of sale types 7 and 3 takes this branch,
            // because sale type 3 is checked first.
            item != null -> {
                fragment.logExtractEvent("premium_protect")
                fragment.serviceType = ProductType.PREMIUM_PROTECTION

                // The ticket comes from the item with sale type 3.
                // If that item has no ralviRix, no ticket is requested.
                item.ralviRix?.let {
                    fragment.viewModel.requestTicket(it)
                }
            }

            items?.find { it.saleType == 7 } != null -> {
                fragment.serviceType = ProductType.PREMIUM_TRUCK

                // The ticket here comes from the first item in the list, which need not be the
                // item with sale type 7. Nothing is requested when its seltaDor is null.
                items?.firstOrNull()?.seltaDor?.let {
                    fragment.viewModel.requestTicket(it)
                }
            }

            items?.find { it.saleType == 4 } != null -> {
                fragment.showDateSheet(bill)
            }

            // Reached only when no item has sale type 3, 7 or 4.
            bill.isRenegotiated -> {
                fragment.showDateSheet(bill)
            }

            else -> {
                val isOpen = state?.status == InvoiceStatus.OPEN

                // Only a quantity that converts to more than 1 shows the receipt. For example, 2
                // opens the receipt, while 1 or 0 opens the product details.
                if (bill.quantity.toIntOrZero() > 1) {
                    fragment.trackButtonClick("extract_bill", "purchased_products")
                    fragment.trackScreenView("purchased_products")

                    fragment.extractService.showReceipt(bill, isOpen)
                } else {
                    fragment.trackButtonClick("extract_bill", "product_details")
                    // isLoading is set before showSubtitle is called, and nothing in this callback
                    // clears it.
                    fragment.viewModel.isLoading = true
                    // Every field reads the first item. With no items, the name and branch code
                    // become empty strings, the sale type becomes 0, and premiumWarranty and
                    // multiInsurance become null.
                    fragment.extractService
                        .showSubtitle(
                            ProductDetailAndExtractModel(
                                nameProduct = items?.getOrNull(0)?.name.orEmpty(),
                                units = items?.getOrNull(0)?.quantity.toIntOrZero(),
                                unitValue = items?.getOrNull(0)?.unitValue.toDoubleOrZero(),
                                totalValue = if (items?.getOrNull(0)?.saleType == 5) {
                                    // For sale type 5 the total is the whole bill value, not the
                                    // item's own total.
                                    bill.value.toDoubleOrZero()
                                } else {
                                    items?.getOrNull(0)?.totalValue.toDoubleOrZero()
                                },
                                installmentValue = items?.getOrNull(0)?.installmentValue.toDoubleOrZero(),
                                installment = bill.totalInstallments,
                                jumpOption = bill.jumpOption,
                                date = bill.date.orEmpty(),
                                saleType = items?.getOrNull(0)?.saleType ?: 0,
                                idVariation = items?.getOrNull(0)?.id.toIntOrZero(),
                                branchCode = items?.getOrNull(0)?.branchCode.orEmpty(),

                                premiumWarranty = items?.getOrNull(0)?.premiumWarranty,
                                multiInsurance = items?.getOrNull(0)?.multiInsurance,
                                isOpenStatus = isOpen
                            ).toJsonOrEmpty()
                        )
                }
            }
        }
    }
}

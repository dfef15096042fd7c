/*
 * Builds the request payload for one sale item of an extract entry and passes it as JSON to the
 * fragment's view model. Because it is a () -> Unit, an instance can be handed to anything that
 * expects a no-argument function.
 */
package br.com.garnovel.feature_card.dialog.product

import app.format.toJsonOrEmpty
import invoice.ExtractProductDetailModel
import invoice.SaleItemsModel
import product.model.ProductDetailAndExtractModel

class ProductStateUpdater(
    private val fragment: ProductListDetailFragment,
    private val detail: SaleItemsModel,
    private val model: ExtractProductDetailModel
) : () -> Unit {
    override fun invoke() {
        // Null item fields fall back to empty strings or zero. For saleType 5 the total is taken
        // from the entry instead of the item: model.value 37.8 with detail.totalValue 12.0 gives
        // 37.8. fragment.openStatus must already be set, or the !! throws.
        val requestData = ProductDetailAndExtractModel(
            nameProduct = detail.name.orEmpty(),
            units = detail.quantity ?: 0,
            unitValue = detail.unitValue ?: 0.0,
            totalValue = if (detail.saleType == 5) model.value ?: 0.0 else detail.totalValue ?: 0.0,
            installmentValue = detail.installmentValue ?: 0.0,
            installment = model.totalInstallments,
            jumpOption = model.jumpOption,
            date = model.date.orEmpty(),
            branchCode = detail.branchCode.orEmpty(),
            saleType = detail.saleType,
            idVariation = detail.id ?: 0,
            premiumWarranty = detail.premiumWarranty,
            multiInsurance = detail.multiInsurance,
            isOpenStatus = fragment.openStatus!!,
            multiInstallment = model.multiInstallment
        )

        // The payload is serialized with toJsonOrEmpty before showSubtitle receives it.
        fragment.viewModel.showSubtitle(requestData.toJsonOrEmpty())
    }
}

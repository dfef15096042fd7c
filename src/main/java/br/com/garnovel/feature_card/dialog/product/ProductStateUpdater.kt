package br.com.garnovel.feature_card.dialog.product

import app.format.toJsonOrEmpty
import invoice.ExtractProductDetailModel
import invoice.SaleItemsModel
import product.model.ProductDetailAndExtractModel

/**
 * A per-item click action that packs one sale item and its statement entry into a request for the
 * view model.
 */
class ProductStateUpdater(
    private val fragment: ProductListDetailFragment,
    private val detail: SaleItemsModel,
    private val model: ExtractProductDetailModel
) : () -> Unit {
    override fun invoke() {
        val requestData = ProductDetailAndExtractModel(
            productName = detail.name.orEmpty(),
            productQuantity = detail.quantity ?: 0,
            productValue = detail.unitValue ?: 0.0,
            productPrice = if (detail.saleType == 5) model.value ?: 0.0 else detail.totalValue ?: 0.0,
            productTotalPrice = detail.installmentValue ?: 0.0,
            productTotalInstallments = model.totalInstallments,
            elevatePermissionTypeId = model.jumpOption,
            productDate = model.date.orEmpty(),
            branchCode = detail.branchCode.orEmpty(),
            saleType = detail.saleType,
            id = detail.id ?: 0,
            idVariation = detail.premiumWarranty,
            multiInsurance = detail.multiInsurance,
            isOpenStatus = fragment.openStatus!!,
            productInstallments = model.multiInstallment
        )

        fragment.viewModel.showSubtitle(requestData.toJsonOrEmpty())
    }
}

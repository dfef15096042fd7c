/*
 * Passes a purchased product's name, image and code to openLinkWithFlag when tapped.
 */
package br.com.garnovel.feature_my_account.purchase_historic.detail

import purchasehistory.PurchaseHistoricProductModel

class ProductDetailClickAction(
    private val fragment: ProductPurchasedDetailFragment,
    private val item: PurchaseHistoricProductModel?
) : () -> Unit {

    override fun invoke() {
        // A null item still makes the call, with three null arguments and the true flag.
        fragment.koinService.value.openLinkWithFlag(item?.name, item?.image, item?.productCode, true)
    }
}

/*
 * Click handler for the product details card: it toggles selectedTab between PRODUCT_DETAILS_INDEX
 * and DONT_EXIST_INDEX and requests the e-commerce product when it is missing.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import androidx.compose.runtime.MutableState
import consult.price.actions.SolneVioViewState
import app.product.ProductScreenIndex

class ToggleProductDetails(
    private val selectedTab: MutableState<ProductScreenIndex>,
    private val screen: ConsultProductPriceScreen,
    private val state: SolneVioViewState,
    private val onEvent: (ConsultProductPriceEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Example: from DATASHEET_INDEX, one click gives PRODUCT_DETAILS_INDEX and a second click
        // gives DONT_EXIST_INDEX, so no card is expanded.
        selectedTab.value =
            if (selectedTab.value == ProductScreenIndex.PRODUCT_DETAILS_INDEX)
                ProductScreenIndex.DONT_EXIST_INDEX
            else ProductScreenIndex.PRODUCT_DETAILS_INDEX
        if (state.ecomProductModel == null && state.isProductEmpty) {
            onEvent.invoke(
                ConsultProductPriceEvent.GetEcomProduct(
                    skuCode = state.productDetails?.skuCode.orEmpty()
                )
            )
        }
    }
}

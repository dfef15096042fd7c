/*
 * Click handler for the datasheet card: it collapses the card when it is already selected, and
 * otherwise selects it, closing whichever card was open.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import androidx.compose.runtime.MutableState
import consult.price.actions.SolneVioViewState
import app.product.ProductScreenIndex

class ToggleDatasheet(
    private val selectedTab: MutableState<ProductScreenIndex>,
    private val screen: ConsultProductPriceScreen,
    private val state: SolneVioViewState,
    private val onEvent: (ConsultProductPriceEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        selectedTab.value =
            if (selectedTab.value == ProductScreenIndex.DATASHEET_INDEX)
                ProductScreenIndex.DONT_EXIST_INDEX
            else ProductScreenIndex.DATASHEET_INDEX
        // Shares this check and the GetEcomProduct request with ToggleProductDetails, since both
        // cards read ecomProductModel; it fires whether the click opened or closed the card.
        if (state.ecomProductModel == null && state.isProductEmpty) {
            onEvent.invoke(
                ConsultProductPriceEvent.GetEcomProduct(
                    skuCode = state.productDetails?.skuCode.orEmpty()
                )
            )
        }
    }
}

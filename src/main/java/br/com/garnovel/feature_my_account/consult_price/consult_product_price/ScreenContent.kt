package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import androidx.compose.runtime.Composable

/**
 * The price card of the product page, as a composable callable that holds its inputs. Call it with
 * invoke() inside a composition.
 */
class ScreenContent(
    private val screen: ConsultProductPriceScreen,
    private val state: ConsultProductPriceScreen.CardScreenParams,
    private val onEvent: (ConsultProductPriceEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        screen.ProductCard(
            state,
            onEvent
        )
    }
}

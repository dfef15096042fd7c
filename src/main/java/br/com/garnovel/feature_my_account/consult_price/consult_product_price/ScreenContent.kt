package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import androidx.compose.runtime.Composer

class ScreenContent(
    private val screen: ConsultProductPriceScreen,
    private val state: ConsultProductPriceScreen.CardScreenParams,
    private val onEvent: (ConsultProductPriceEvent) -> Unit,
    private val changedFlags: Int
) : (Composer?, Int) -> Unit {
    /**
     * The incoming int is ignored; the flags captured at construction are forwarded with their
     * lowest bit forced on.
     */
    override fun invoke(composer: Composer?, i: Int) {
        screen.showProductCard(
            state,
            onEvent,
            composer,
            changedFlags or 0x1
        )
    }
}

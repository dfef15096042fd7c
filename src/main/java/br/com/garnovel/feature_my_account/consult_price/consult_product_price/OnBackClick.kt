/*
 * Back-click callable: it records a tracking event for the back button on this screen first, then
 * sends Back.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

class OnBackClick(
    private val screen: ConsultProductPriceScreen,
    private val onEvent: (ConsultProductPriceEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        screen.trackButtonClick(
            "consult_product_price_screen",
            "back"
        )
        onEvent.invoke(ConsultProductPriceEvent.Back)
    }
}

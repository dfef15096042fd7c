/*
 * Handles going back. It first records a click on the consult other products button for this
 * screen, then sends a back press to the activity's dispatcher.
 */
package consult.price.actions

import br.com.garnovel.feature_my_account.consult_price.consult_product_price.ConsultProductPriceScreen

internal class SolneVioBackAction(
    private val screen: ConsultProductPriceScreen
) : () -> Unit {
    override fun invoke() {
        screen.trackButtonClick(
            screenName = "consult_product_price_screen",
            buttonName = "consult_other_products"
        )
        // If the screen has no activity, only the tracking call takes effect.
        screen.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}

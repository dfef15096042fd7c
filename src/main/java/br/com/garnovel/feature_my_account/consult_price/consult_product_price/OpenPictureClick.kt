/*
 * Picture click handler: it sends OpenFullProductPictureDialog with the screen and image URL only
 * when the URL is marked valid and no picture dialog is already set.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

class OpenPictureClick(
    private val state: ConsultProductPriceScreen.CardScreenParams,
    private val onEvent: (ConsultProductPriceEvent) -> Unit,
    private val screen: ConsultProductPriceScreen
) : () -> Unit {
    override fun invoke() {
        if (state.isValidUrl && state.fullProductPictureDialog == null) {
            onEvent.invoke(
                ConsultProductPriceEvent.OpenFullProductPictureDialog(
                    screen,
                    state.imageUrl.orEmpty()
                )
            )
        }
    }
}

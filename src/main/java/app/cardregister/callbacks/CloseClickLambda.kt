/*
 * Close-button callback that records a "close" click under check_cep first, then runs the onClose
 * supplied by the caller.
 */
package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.InformCepScreen

internal class CloseClickLambda(
    private val screen: InformCepScreen,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        screen.trackButtonClick(
            screenName = "check_cep",
            buttonName = "close"
        )
        onClose.invoke()
    }
}

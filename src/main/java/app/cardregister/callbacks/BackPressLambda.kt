/*
 * Logs a "back" click for the check_cep screen, then forwards the press to the hosting activity.
 */
package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.InformCepScreen

internal class BackPressLambda(
    private val screen: InformCepScreen
) : () -> Unit {
    override fun invoke() {
        screen.trackButtonClick(
            screenName = "check_cep",
            buttonName = "back"
        )
        // Does nothing when no activity is attached.
        screen.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}

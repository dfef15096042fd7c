package app.profile2

import br.com.garnovel.feature_card.card_password.ProfileInformCardPasswordScreen

// Shows the generic sheet on the screen with all default arguments.
internal class ScreenDismissAction(private val screen: ProfileInformCardPasswordScreen) : Function0<Unit> {
    /**
     * Each call shows the sheet again with default arguments. No state is kept between calls.
     */
    override fun invoke() {
        screen.showGenericSheet()
    }
}

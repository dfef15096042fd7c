/*
 * Acts as a no-argument callback that logs a close click for card_expiration_day, then emits
 * OnCloseTopBarClicked with the screen's statusViewModel and its toolbar title.
 */
package br.com.garnovel.feature_card_authentication.card_register.expired_date

import com.artech.eaplic.garnovel.R

// Disparado ao clicar em fechar na topBar.
class CloseTopBarClickedAction(
    private val screen: ExpiredDateScreen,
    private val onEvent: (ExpiredDateAction) -> Unit
) : () -> Unit {

    override fun invoke() {
        screen.trackButtonClick("card_expiration_day", "close")
        onEvent(
            ExpiredDateAction.OnCloseTopBarClicked(
                baseNavigation = screen.statusViewModel,
                title = screen.getString(R.string.select_document_toolbar_title)
            )
        )
    }
}

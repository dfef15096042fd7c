/*
 * Logs the continue click, then maps the screen's event type to one intent. Comparisons are exact
 * and case-sensitive, and any unknown type sends NoOp.
 */
package br.com.garnovel.feature_card.card_password

import app.profile2.EmptyAction
import app.profile2.ScreenDismissAction

/**
 * Ação de clique no botão de continuar.
 */
class ContinueClickAction(
    private val screen: ProfileInformCardPasswordScreen,
    private val eventType: String,
    private val onEvent: (CardPasswordIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        screen.trackButtonClick("card_password", "continue")
        when {
            eventType == "passwordApp" || eventType == "address" || eventType == "email" ||
                    eventType == "dueDate" || eventType == "userRegistrationUpdate" ||
                    eventType == "phone" || eventType == "inactiveCard" -> {
                // These flows verify the card password and pass app.profile2 EmptyAction as the
                // error action.
                onEvent(CardPasswordIntent.VerifyCardPassword(screen, EmptyAction))
            }
            eventType == "ralviRix" -> {
                // ralviRix differs only in its error action, a ScreenDismissAction bound to this
                // screen.
                onEvent(CardPasswordIntent.VerifyCardPassword(screen, ScreenDismissAction(screen)))
            }
            eventType == "passwordCard" || eventType == "unlockCard" -> {
                // Creation flows need a biometric guid: when it is null or empty, NoOp is sent;
                // otherwise the password update is sent with that guid.
                if (screen.biometricGuid.isNullOrEmpty()) {
                    onEvent(CardPasswordIntent.NoOp)
                } else {
                    onEvent(CardPasswordIntent.UpdateCardPassword(screen = screen, biometricGuid = screen.biometricGuid ?: ""))
                }
            }
            else -> onEvent(CardPasswordIntent.NoOp)
        }
    }
}

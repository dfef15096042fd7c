/*
 * Forwards each typed password as ValidatePassword. Only passwordCard and unlockCard count as
 * creation, the same types ContinueClickAction sends to UpdateCardPassword.
 */
package br.com.garnovel.feature_card.card_password

/**
 * Manipulador de entrada de senha.
 */
class PasswordInputHandler(
    private val eventType: String,
    private val onEvent: (CardPasswordIntent) -> Unit
) : (String) -> Unit {
    override fun invoke(passwordInput: String) {
        val isCreation = eventType == "passwordCard" || eventType == "unlockCard"
        onEvent(CardPasswordIntent.ValidatePassword(passwordInput, isCreation))
    }
}

/*
 * Forwards a birthday string as ChangeBirthday, then ValidateBirthday, so each edit's change event
 * precedes its validation.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

internal class BirthdayChangeHandler(
    private val onEvent: (JalvoNorEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(birthday: String) {
        onEvent(JalvoNorEvent.ChangeBirthday(birthday))
        onEvent(JalvoNorEvent.ValidateBirthday(birthday))
    }
}

/*
 * Forwards each name edit as ChangeName, then as ValidateName, so the change event precedes
 * validation.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

internal class NameChangeHandler(
    private val onEvent: (JalvoNorEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(name: String) {
        onEvent(JalvoNorEvent.ChangeName(name))
        onEvent(JalvoNorEvent.ValidateName(name))
    }
}

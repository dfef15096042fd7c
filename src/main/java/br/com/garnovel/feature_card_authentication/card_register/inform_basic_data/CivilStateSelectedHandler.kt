/*
 * On a selection, sends the index as ChangeCurrentCivilStateItem, then the option text as
 * ValidateMaritalStatus, always in that order.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

internal class CivilStateSelectedHandler(
    private val onEvent: (JalvoNorEvent) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(index: Int, option: String) {
        onEvent(JalvoNorEvent.ChangeCurrentCivilStateItem(index))
        onEvent(JalvoNorEvent.ValidateMaritalStatus(option))
    }
}

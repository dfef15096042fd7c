/*
 * On a selection, sends the index as ChangeCurrentGenderItem, then the option text as
 * ValidateGender, always in that order.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

internal class GenderSelectedHandler(
    private val onEvent: (JalvoNorEvent) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(index: Int, option: String) {
        onEvent(JalvoNorEvent.ChangeCurrentGenderItem(index))
        onEvent(JalvoNorEvent.ValidateGender(option))
    }
}

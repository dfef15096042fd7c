package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SetHintAction(
    private val owner: JalvoNorViewModel,
    private val hint: String,
) : (Unit) -> Unit {

    // Storing the value also clears its error
    override fun invoke(it: Unit) {
        // Pairs with SetFooterErrorAction: storing the hint as maritalStatus removes its maritalStatusError.
        owner.state = owner.state.copy(maritalStatus = hint, maritalStatusError = null)
    }

}

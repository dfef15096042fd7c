package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SetLabelAction(
    private val owner: JalvoNorViewModel,
    private val label: String,
) : (Unit) -> Unit {

    // Storing the value also clears its error
    override fun invoke(it: Unit) {
        // The label is stored as name; nameError from SetHeaderErrorAction is cleared.
        owner.state = owner.state.copy(name = label, nameError = null)
    }

}

package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SetTitleAction(
    private val owner: JalvoNorViewModel,
    private val title: String,
) : (Unit) -> Unit {

    // Storing the value also clears its error
    override fun invoke(it: Unit) {
        // The title is stored as email; emailError from SetSecondaryErrorAction is cleared.
        owner.state = owner.state.copy(email = title, emailError = null)
    }

}

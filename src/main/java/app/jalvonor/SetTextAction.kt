package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SetTextAction(
    private val owner: JalvoNorViewModel,
    private val text: String,
) : (Unit) -> Unit {

    // Storing the value also clears its error
    override fun invoke(it: Unit) {
        // The text is stored as birthday, and the error cleared is birthdayError.
        owner.state = owner.state.copy(birthday = text, birthdayError = null)
    }

}

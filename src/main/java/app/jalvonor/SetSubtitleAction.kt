package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SetSubtitleAction(
    private val owner: JalvoNorViewModel,
    private val subtitle: String,
) : (Unit) -> Unit {

    // Storing the value also clears its error
    override fun invoke(it: Unit) {
        // Pairs with SetDetailErrorAction: the subtitle is stored as gender and removes the genderError it set.
        owner.state = owner.state.copy(gender = subtitle, genderError = null)
    }

}

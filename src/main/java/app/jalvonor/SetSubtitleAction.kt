package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SetSubtitleAction(
    private val owner: JalvoNorViewModel,
    private val subtitle: String,
) : (Unit) -> Unit {

    // Storing the value also clears its error
    override fun invoke(it: Unit) {
        // Pairs with SetDetailErrorAction: a new subtitle removes the detailError it set.
        owner.state = owner.state.copy(subtitle = subtitle, detailError = null)
    }

}

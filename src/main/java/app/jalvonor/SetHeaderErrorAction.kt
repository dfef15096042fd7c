/*
 * Records a thrown failure as the name field's error, the same state change SetErrorAction makes.
 */
package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SetHeaderErrorAction(
    private val owner: JalvoNorViewModel,
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Only nameError changes; SetLabelAction clears it again.
        owner.state = owner.state.copy(nameError = it)
    }

}

/*
 * Sets the state's progress value to 10, leaving every other field of the copied state unchanged.
 */
package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SetStepOneAction(
    private val owner: JalvoNorViewModel,
) : () -> Unit {

    override fun invoke() {
        owner.state = owner.state.copy(
            progress = 10
        )
    }

}

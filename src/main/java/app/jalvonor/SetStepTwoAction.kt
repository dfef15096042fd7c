/*
 * Sets the state's progress value to 25, where SetStepOneAction sets the same field to 10.
 */
package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SetStepTwoAction(
    private val owner: JalvoNorViewModel,
) : () -> Unit {

    override fun invoke() {
        owner.state = owner.state.copy(
            progress = 25,
        )
    }

}

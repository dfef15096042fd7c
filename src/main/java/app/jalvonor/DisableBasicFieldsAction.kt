/*
 * Implements a no-argument callback that copies the controller's current state with
 * shouldDisableBasicFields set to true and stores it back through setState.
 */
package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class DisableBasicFieldsAction(private val controller: JalvoNorViewModel) :
    () -> Unit {
    override fun invoke() {
        controller.setState(
            controller.state.copy(shouldDisableBasicFields = true)
        )
    }
}

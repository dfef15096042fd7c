/*
 * Handles loaded basic data by storing the model and ending loading in a single state copy. It
 * then shows the controller's dialog unless the state has isTest set.
 */
package app.jalvonor

import basic.data.BasicDataModel
import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class OnBasicDataChangedHandler(private val controller: JalvoNorViewModel) :
    (BasicDataModel) -> Unit {
    override fun invoke(it: BasicDataModel) {
        controller.setState(
            controller.state.copy(
                isLoading = false,
                basicDataModel = it
            )
        )

        if (!controller.state.isTest)
            controller.showDialog()
    }
}

/*
 * Handles a failure by ending loading and recording the throwable in a single state copy. It then
 * opens the controller's dialog unless the state has isTest set.
 */
package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class OnErrorHandler(private val controller: JalvoNorViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        controller.setState(
            controller.state.copy(
                isLoading = false,
                error = it
            )
        )

        if (!controller.state.isTest)
            controller.showDialog()
    }
}

/*
 * Stores a device id string, received as a callback result, in the view state, where
 * SubmitCardRequestAction later reads it.
 */
package card.register.confirm

import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class UpdateIdDeviceAction(private val viewModel: ConfirmDataPresenter) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val idDevice = it as String
        viewModel.setState(
            (viewModel.state as ConfirmDataViewState).copy(idDevice = idDevice)
        )
    }
}

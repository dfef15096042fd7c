/*
 * Saves a changed address for a user. It builds the address from the stored model and from the
 * view model's neighborhood and city states, then writes it into the user's data. Finally it runs
 * the update use case with an error action and a success action.
 */
package app.changeaddress

import address3.ChangeAddressModel
import app.onboarding.UpdateUserUseCase2
import app.userdata.UserAddressModel
import app.userdata.UserModel
import br.com.garnovel.feature_card.change_address.ChangeAddressViewModel

class ChangeAddressSubmitHandler(
    private val viewModel: ChangeAddressViewModel,
    private val address: ChangeAddressModel
) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        val repository = viewModel.addressValidator
        // Null values become empty strings; the complement is passed as it is.
        val userAddress = UserAddressModel(
            address.cep.orEmpty(),
            address.address.orEmpty(),
            viewModel.neighborhoodState.value.data ?: "",
            viewModel.cityState.value.data ?: "",
            address.neighborhood.orEmpty(),
            address.number.orEmpty(),
            address.complement
        )
        user.userData.address = userAddress
        // A failed save posts its error; a saved address is posted as saved.
        repository.execute(
            UpdateUserUseCase2.Params(user),
            ShowChangeAddressErrorDialogAction(viewModel, address),
            ShowAddressSuccessAction(viewModel, address)
        )
    }
}

/*
 * Submits the edited address. If the view model's loading state is not already loading, it sets
 * the loading state and packs the current field values into a change model. It then runs a postal
 * code search on that model. A failed search goes to the error action. A successful search ignores
 * its result and runs the save action with false and the same model.
 */
package br.com.garnovel.feature_card.change_address

import address3.ChangeAddressModel
import address4.PostalCodeSearchUseCase
import app.changeaddress.SaveAddressAction
import app.changeaddress.ShowChangeAddressErrorAction
import app.fragments.postLoading
import app.home.isLoading

class SubmitChangeAddressAction(
    private val fragment: ChangeAddressFragment
) :
    () -> Unit {
    override fun invoke() {
        fragment.getViewModel().apply {
            // A submission already in progress is not repeated
            if (!loadingState.value.isLoading()) {
                loadingState.postLoading()
                // The state values may be null.
                val model = ChangeAddressModel(
                    neighborhood = neighborhoodState.value.data,
                    address = streetState.value.data,
                    number = numberState.value.data,
                    complement = complementState.value.data,
                    cep = zipCodeState.value.data,
                    makeDefault = false,
                    addressNickname = nicknameState.value.data,
                    city = cityState.value.data,
                    stateUf = fragment.stateUf,
                    state = ufState.value.data
                )
                // Inside apply, this is the view model, so both the error action and the save
                // action receive the view model rather than the fragment.
                cepRepository.value.execute(
                    PostalCodeSearchUseCase.Params(model),
                    ShowChangeAddressErrorAction(this),
                    { _: Any -> SaveAddressAction(false, this, model)(Unit) }
                )
            }
        }
    }
}

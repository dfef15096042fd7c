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
                // Loading is set before the request, so later invocations skip until the state
                // leaves loading.
                loadingState.postLoading()
                // Arguments are positional and must match ChangeAddressModel's constructor order.
                // The state values may be null.
                val model = ChangeAddressModel(
                    ufState.value.data,
                    complementState.value.data,
                    streetState.value.data,
                    numberState.value.data,
                    zipCodeState.value.data,
                    false,
                    null,
                    cityState.value.data,
                    fragment.stateUf,
                    neighborhoodState.value.data
                )
                // Failure goes to the error action. Success receives the same model that was sent.
                cepRepository.value.execute(
                    PostalCodeSearchUseCase.Params(model),
                    ShowChangeAddressErrorAction(this),
                    SaveAddressAction(false, this, model)
                )
            }
        }
    }
}

/*
 * Saves an entered address onto the user as a callable that takes Unit. It first fetches the
 * account-flow registration data, then writes the address from the arguments into that data's
 * userData, then saves the user through the view model's update use case. The save is nested in
 * the fetch's success callback, so it starts only after the fetch succeeds, and every outcome is
 * posted to the view model's state.
 */
package settings

import app.changeaddress.AddressArgsModel
import app.fragments.postException
import app.fragments.postSuccess
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import app.userdata.UserAddressModel
import app.userdata.UserFlow

/**
 * Holds the view model, whose use cases and state it drives, the address arguments, and a flag
 * that reaches toModel as makeDefault.
 */
internal class OnStartAction(
    private val viewModel: SyncViewModel,
    private val params: AddressArgsModel,
    private val forceRefresh: Boolean,
) : (Unit) -> Unit {
    /**
     * A saved address posts a success state; a failed fetch or save posts its error.
     */
    override fun invoke(p1: Unit) {
        // Fetches with the ACCOUNT flow and shouldGetLoggedUser set. Only cep, address, state,
        // city, neighborhood, number and complement are stored on the user, while addressNickname
        // and stateUf go only into the model that is posted on success.
        viewModel.lazyUseCase.execute(
            params = GetRegisterFlowUseCase.Params(
                flow = UserFlow.ACCOUNT,
                shouldGetLoggedUser = true,
            ),
            onError = {
                viewModel.state.postException(it)
            },
            onSuccess = {
                // Copy the entered address into the user data before saving it.
                it.userData.address = UserAddressModel(
                    cep = params.cep,
                    address = params.address,
                    state = params.state,
                    city = params.city,
                    neighborhood = params.neighborhood,
                    number = params.number,
                    complement = params.complement,
                )
                viewModel.lazyHandler.execute(
                    params = UpdateUserUseCase2.Params(
                        user = it,
                    ),
                    onError = {
                        viewModel.state.postException(it)
                    },
                    onSuccess = {
                        viewModel.state.postSuccess(
                            data = viewModel.toModel(
                                params,
                                forceRefresh
                            ),
                        )
                    },
                )
            },
        )
    }
}

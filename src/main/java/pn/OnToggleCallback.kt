/*
 * Handles the Boolean result of the card-flag check and always calls reloadAccount first. On true
 * it validates the account's cep through the address service, and on false it posts false to
 * validationState directly. A successful lookup posts canOrderCard and an error posts false, both
 * through SetLoadingCallback.
 */
package pn

import address4.AddressByCepUseCase
import app.format.extractDigits
import app.fragments.postLoading
import app.fragments.postSuccess

class OnToggleCallback(private val viewModel: AccountCreatedViewModel):
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

            AccountCreatedViewModel.reloadAccount(viewModel)
            if (p1) {
                val callback = SetLoadingCallback(
                    viewModel
                )
                val value = viewModel.getAccountState().value
                val account = value.data
                // When no account is loaded yet, nothing is posted, so validationState keeps its
                // previous value.
                if (account != null) {
                    viewModel.getValidationState().postLoading()
                    // Only the digits of address.cep are sent as the cep.
                    val cep = account.userData.address.cep.extractDigits()

                    viewModel.validationService.execute(
                        AddressByCepUseCase.Params(cep = cep, isAccount = false),
                        OnErrorCallback(
                            callback
                        ),
                        OnResultCallback(
                            callback
                        )
                    )
                }
            } else {
                viewModel.getValidationState().postSuccess(false)
            }


    }
}

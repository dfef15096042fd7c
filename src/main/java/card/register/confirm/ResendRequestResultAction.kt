/*
 * Handles a successful resend by storing the response in state and stopping the animation, then
 * reporting the request id to the status-update use case. The state is read back after setState,
 * so the id comes from the stored resendRequestModel. A failure from the update goes to
 * SetSendErrorAction and a success goes to AccessResultAction.
 */
package card.register.confirm

import app.onboarding.UpdateStatusUseCase
import app.sendrequest.SendRequestDataResponseModel
import app.userdata.StatusRequestModel
import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class ResendRequestResultAction(private val viewModel: ConfirmDataPresenter) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // The cast throws ClassCastException unless the result is a SendRequestDataResponseModel.
        val model = it as SendRequestDataResponseModel
        viewModel.setState(
            (viewModel.state as ConfirmDataViewState).copy(
                isLottieLoading = false,
                resendRequestModel = model
            )
        )
        (viewModel.state as ConfirmDataViewState).resendRequestModel?.idRequest?.toInt()?.let {
            // No status update is sent if the stored id is null or the state holds no user model.
            idRequest ->
            (viewModel.state as ConfirmDataViewState).userModel?.let { it1 ->
                it1.userData?.let { userData ->
                    val requestModel = StatusRequestModel(
                        id = idRequest,
                        name = userData.basicData.fullName,
                        cpf = userData.cpf
                    )
                    // The status model pairs the numeric request id with the user's full name and
                    // CPF from the stored user data.
                    viewModel.cardValidationUseCase.execute(
                        UpdateStatusUseCase.Params(requestModel),
                        SetSendErrorAction(viewModel),
                        AccessResultAction(viewModel)
                    )
                }
            }
        }
    }
}

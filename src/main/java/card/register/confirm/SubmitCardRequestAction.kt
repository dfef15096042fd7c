/*
 * Builds and sends the resend request once the request status is known. A ResendRequestModel is
 * filled with the status id, the face photo guid, the documents built by the presenter, and the
 * device id and model stored in state. The result goes to ResendRequestResultAction and a failure
 * goes to SetRequestErrorAction.
 */
package card.register.confirm

import app.resend.ResendRequestModel
import app.sendrequest.Device
import app.userdata.StatusRequestModel
import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter
import resend.ResendUseCase

internal class SubmitCardRequestAction(private val viewModel: ConfirmDataPresenter) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // The cast throws if the status result is not a StatusRequestModel.
        val model = it as StatusRequestModel
        val idRequest = model.id
        (viewModel.state as ConfirmDataViewState).userModel?.let { it1 ->
            it1.userData?.let { userData ->
                val requestModel = ResendRequestModel(
                    request = idRequest,
                    biometricGuid = userData.facePhoto.guid,
                    images = viewModel.buildDocuments(userData),
                    device = Device(
                        (viewModel.state as ConfirmDataViewState).idDevice,
                        (viewModel.state as ConfirmDataViewState).modelDevice
                    )
                )
                // Nothing is sent when the state holds no user model, so neither result handler
                // runs in that case.
                viewModel.resourceProvider.execute(
                    ResendUseCase.Param(requestModel),
                    SetRequestErrorAction(viewModel),
                    ResendRequestResultAction(viewModel)
                )
            }
        }
    }
}

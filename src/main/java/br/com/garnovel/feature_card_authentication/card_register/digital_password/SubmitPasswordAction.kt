/*
 * Sends the view model's setup value to the change-biometry use case, with loading and error
 * callbacks bound to that view model. An empty setup value skips everything, including the loading
 * post.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import app.fragments.SystemUtils
import app.fragments.postLoading
import app.home.Resource
import app.onboarding.ChangeBiometryUseCase
import app.userdata.UserModel
import renravo.biometric.ReportErrorLambda
import renravo.biometric.SetLoadingLambda

class SubmitPasswordAction(
    val fragment: RenraVoFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        if (viewModel.setup.isNotEmpty()) {
            postLoading(viewModel.loadingState())
            val useCase = viewModel.changeBiometryUseCase.value
            val user = (viewModel.userState().value as Resource<*>).data as UserModel?
            val photoGuid = user?.userData?.facePhoto?.guid ?: ""
            val password = viewModel.setup
            val deviceId = SystemUtils.getDeviceId()
            useCase.execute(
                ChangeBiometryUseCase.Params(photoGuid, password, "", deviceId),
                SetLoadingLambda(viewModel),
                ReportErrorLambda(viewModel)
            )
        }
    }
}

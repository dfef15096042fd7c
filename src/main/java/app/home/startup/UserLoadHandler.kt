/*
 * Handles a user loaded by getRegisterFlow. It records tab selection and account type on the view
 * model, then runs userService and, only after that succeeds, loginService with true. It reports
 * either failure, or the final success, to accountEvents.
 */
package app.home.startup

import app.fragments.postException
import app.fragments.postSuccess
import app.fragments.SystemUtils
import app.onboarding.ValidateDeviceUseCase
import app.userdata.UserFlow
import app.userdata.UserModel

internal class UserLoadHandler(private val viewModel: StartupViewModel) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        // Only ever set to true here; other flows leave it as it was.
        if (user.flow == UserFlow.ACCOUNT) viewModel.accountTabSelected = true
        viewModel.accountType = if (user.userData.userSituation.code == 7) 1
        else 2
        val retry = user.userData.retryCount
        val document = if (retry == 1) user.userData.phoneNumber.value.orEmpty() else user.userData.facePhoto.value.orEmpty()
        viewModel.userService.execute(ValidateDeviceUseCase.Params(document, retry, SystemUtils.getDeviceName()), onError = { viewModel.accountEvents.postException(it) }, onSuccess = { viewModel.loginService.execute(true, onError = { error -> viewModel.accountEvents.postException(error) }, onSuccess = { viewModel.accountEvents.postSuccess(true) }) })
    }
}

package app.confirmpassword

import app.fragments.postLoading
import app.onboarding.GetUserByIdUseCase
import br.com.garnovel.feature_my_account.confirm_site_password.ConfirmSitePasswordFragment

/**
 * Lambda submitting password
 */
internal class PasswordSubmitAction(
    private val fragment: ConfirmSitePasswordFragment,
    private val password: String
) : () -> Unit {
    /**
     * Loading is posted before the call, so the state shows progress until the error or success
     * callback overwrites it.
     */
    override fun invoke() {
        val viewModel = fragment.getViewModel()
        val loadingState = viewModel.getPasswordState()

        loadingState.postLoading()

        (viewModel.service as GetUserByIdUseCase).execute(
            params = password,
            onError = ErrorLogHandler(viewModel),
            onSuccess = LoadingStateUpdater(viewModel)
        )
    }
}

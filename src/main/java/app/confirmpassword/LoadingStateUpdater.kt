package app.confirmpassword

import app.fragments.postSuccess

/**
 * Lambda posting the result to the password state.
 */
internal class LoadingStateUpdater(
    private val viewModel: ConfirmPasswordViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(
        loading: Boolean
    ) {
        val loadingState = viewModel.getPasswordState()
        // The Boolean received is posted as the success value, replacing the loading state.
        loadingState.postSuccess(loading)
        return
    }
}

package app.profile.lambdas

import app.fragments.postException

/**
 * Posts a failure to load the account to the account state.
 */
class AccountFlowErrorHandler(private val viewModel: ProfileViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.accountStateHolder.postException(throwable)
    }
}

package app.myaccount2

import app.fragments.postException

class BalanceErrorHandler(private val viewModel: LoginViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // This behaves like AccountErrorHandler. It is the error callback of the fallback lookup
        // in RegisterFlowErrorHandler.
        viewModel.getLoginResult().postException(throwable)
    }
}

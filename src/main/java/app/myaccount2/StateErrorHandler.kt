package app.myaccount2

import app.fragments.postException

class StateErrorHandler(private val viewModel: AccessMyAccountViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Errors go to promotions, the same holder ResultObserver fills on success.
        viewModel.promotions.postException(
            throwable
        )
    }
}

/*
 * Callback that posts each loading flag as a success value on StoreViewModel.loadingState.
 */
package app.balance

import app.fragments.postSuccess

class LoadingStateUpdater(private val viewModel: StoreViewModel) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        viewModel.loadingState.postSuccess(isLoading)
    }
}

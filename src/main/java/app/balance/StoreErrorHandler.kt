/*
 * Callback that posts each Throwable as an exception on StoreViewModel.storeErrorState, serving as
 * cartSource's onError.
 */
package app.balance

import app.fragments.postException

class StoreErrorHandler(private val viewModel: StoreViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.storeErrorState.postException(error)
    }
}

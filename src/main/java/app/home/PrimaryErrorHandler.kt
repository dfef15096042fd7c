/*
 * Posts any thrown error as a failure on the main view model's errorLiveData.
 */
package app.home

import app.fragments.postException

class PrimaryErrorHandler(
    private val viewModel: MainViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.errorLiveData.postException(error)
    }
}

/*
 * Posts any thrown error as a failure on the main view model's loadErrorLiveData.
 */
package app.home

import app.fragments.postException

class TertiaryErrorHandler(
    private val viewModel: MainViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.loadErrorLiveData.postException(error)
    }
}

/*
 * Posts any thrown error as a failure on the main view model's stateLiveData.
 */
package app.home

import app.fragments.postException

class SecondaryErrorHandler(
    private val viewModel: MainViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.stateLiveData.postException(error)
    }
}

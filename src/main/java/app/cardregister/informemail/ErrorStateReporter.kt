/*
 * Error callback that posts any throwable as an exception into the view model's errorState.
 */
package app.cardregister.informemail

import app.fragments.postException

internal class ErrorStateReporter(
    private val viewModel: EmailInputViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.errorState.value.postException(e)
    }
}

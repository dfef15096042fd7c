/*
 * Error callback that posts the throwable into the view model's long state through getLongState.
 */
package app.cardregister.informemail

import app.fragments.postException

internal class LongStateErrorHandler(
    private val viewModel: EmailInputViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        postException<Long>(viewModel.getLongState(), e)
    }
}

/*
 * Failure callback for payment submission, which posts the throwable as an exception into
 * booleanStates.
 */
package app.viewmodel3

import app.fragments.postException

class SubmitPaymentErrorReporter(private val viewModel: SeltaDorPaymentViewModel) :
    Function1<Throwable, Unit> {

    override fun invoke(exception: Throwable) {
        viewModel.booleanStates.postException(exception)
    }
}

package app.viewmodel3

import app.fragments.postSuccess

class SubmitPaymentResultSetter(private val viewModel: SeltaDorPaymentViewModel) :
    Function1<Boolean, Unit> {

    /**
     * Results are posted here, and SubmitPaymentErrorReporter posts failures to the same
     * booleanStates.
     */
    override fun invoke(success: Boolean) {
        viewModel.booleanStates.postSuccess(success)
    }
}

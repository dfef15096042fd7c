package app.viewmodel3

import app.fragments.postSuccess

class BooleanStateSetter2(private val viewModel: SeltaDorPaymentViewModel) :
    Function1<Boolean, Unit> {

    /**
     * BooleanStateSetter2 posts results here, and ErrorReporter2 posts failures to the same
     * booleanStates.
     */
    override fun invoke(success: Boolean) {
        viewModel.booleanStates.postSuccess(success)
    }
}

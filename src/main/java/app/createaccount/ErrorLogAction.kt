package app.createaccount

import app.fragments.postException

// Error callback of the CPF update: posts the exception to errorLiveData.
class ErrorLogAction(
    private val viewModel: BenefitsCreateAccountViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {

        // The throwable goes to observers only; it is not rethrown.
        viewModel.errorLiveData.postException(throwable)
    }
}

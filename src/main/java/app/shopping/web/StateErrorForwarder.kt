package app.shopping.web

import app.fragments.postException

class StateErrorForwarder(private val viewModel: EcommerceViewModel) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        // Failures share the state stream EcommerceUserNameHandler posts results to.
        viewModel.getState().postException(it)
    }
}

package checkout

import app.fragments.postException

class GuestTokenErrorAction( checkoutViewModel:CheckoutViewModel) : (Throwable) -> Unit{
    private val viewModel = checkoutViewModel

    override fun invoke(failure: Throwable): Unit {
        // Writes to selectionFlow on failure, the same state ResultErrorHandler writes to.
        postException(viewModel.selectionFlow, failure)
    }
}

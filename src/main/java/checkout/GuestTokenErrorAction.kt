package checkout

import app.fragments.postException

class GuestTokenErrorAction(private val viewModel: CheckoutViewModel) : (Throwable) -> Unit{

    override fun invoke(failure: Throwable): Unit {
        // Writes to selectionFlow on failure, the same state GuestTokenResultHandler writes to.
        postException(viewModel.selectionFlow, failure)
    }
}

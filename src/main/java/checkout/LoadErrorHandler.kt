/*
 * Posts any error to retryFlow as a failure, the state that EmitUnitAction marks successful.
 */
package checkout

import app.fragments.postException

class LoadErrorHandler( prevViewModel:CheckoutViewModel) : (Throwable) -> Unit{
    private val viewModel = prevViewModel
    override fun invoke(error: Throwable): Unit {
        postException(viewModel.retryFlow, error)
    }
}

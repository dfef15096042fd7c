/*
 * Posts success to retryFlow on each call and ignores the Unit argument; LoadErrorHandler posts
 * failures to the same state.
 */
package checkout

import app.fragments.postSuccess

class EmitUnitAction(checkoutViewModel: CheckoutViewModel) : (Unit) -> Unit {
    private val viewModel = checkoutViewModel

  override fun invoke(loading: Unit): Unit {
        postSuccess(viewModel.retryFlow, Unit)
    }
}

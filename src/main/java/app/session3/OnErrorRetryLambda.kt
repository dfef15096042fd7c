/*
 * Ignores the error and starts observing online purchases again.
 */
package app.session3

class OnErrorRetryLambda(
    private val viewModel: SessionViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.observeOnlinePurchase()
    }

}

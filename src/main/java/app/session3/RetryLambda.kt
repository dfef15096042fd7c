/*
 * Ignores the error and calls fetchPurchaseStatus again with no arguments.
 */
package app.session3

class RetryLambda(
    private val viewModel: SessionViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.fetchPurchaseStatus()
    }

}

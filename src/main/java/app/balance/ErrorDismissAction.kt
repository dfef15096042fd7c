/*
 * Handles an error by discarding it and calling StoreViewModel.observeDialog instead.
 */
package app.balance

class ErrorDismissAction(private val viewModel: StoreViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.observeDialog()
    }
}

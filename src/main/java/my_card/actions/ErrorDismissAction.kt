package my_card.actions

/** On failure, reloads the stock. */
class ErrorDismissAction(
    private val viewModel: PurchaseViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The throwable is not inspected; every failure triggers the same reload.
        viewModel.loadStock()
    }
}

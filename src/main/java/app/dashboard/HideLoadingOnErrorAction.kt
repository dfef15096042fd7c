package app.dashboard

/**
 * Notifies the view model that a request failed.
 */
internal class HideLoadingOnErrorAction(
    private val viewModel: DashboardViewModel,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        // The cause is dropped, so onRequestFailed gets no detail of the failure.
        viewModel.onRequestFailed()
    }
}

package app.cancellation.ralvirix

import br.com.garnovel.feature_my_account.cancellation.premium_protection.CancelRalviRixViewModel

/**
 * Stores the error and ends loading while keeping all other fields.
 */
class ErrorStateUpdater(
    private val firstViewModel: CancelRalviRixViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The cast throws if the current state is another type.
        return firstViewModel.setState(
            (firstViewModel.getState() as ConfirmCancelRalviRixViewState).copy(
                error = it,
                isLoading = false,
            ),
        )
    }
}

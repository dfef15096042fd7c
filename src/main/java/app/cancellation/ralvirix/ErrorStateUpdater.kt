/*
 * Failure callback for the cancel request: copies the current view state with the throwable as
 * error and loading turned off, then sets that copy.
 */
package app.cancellation.ralvirix

import br.com.garnovel.feature_my_account.cancellation.premium_protection.CancelRalviRixViewModel

class ErrorStateUpdater(
    private val firstViewModel: CancelRalviRixViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        return firstViewModel.setState(
            firstViewModel.getState().copy(
                error = it,
                isLoading = false,
            ),
        )
    }
}

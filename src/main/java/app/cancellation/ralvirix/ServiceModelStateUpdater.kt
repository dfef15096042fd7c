/*
 * Success callback for the cancel request: stores the returned CancelServiceModel in the view
 * state with loading off. Then, unless the state is marked as a test, it clears all navigation.
 */
package app.cancellation.ralvirix

import br.com.garnovel.feature_my_account.cancellation.premium_protection.CancelRalviRixViewModel
import service.CancelServiceModel

class ServiceModelStateUpdater(
    private val firstViewModel: CancelRalviRixViewModel,
) : (CancelServiceModel) -> Unit {
    override fun invoke(it: CancelServiceModel) {
        firstViewModel.setState(
            firstViewModel.getState().copy(
                cancelServiceModel = it,
                isLoading = false,
            ),
        )
        // Navigation is skipped in test mode
        if (!firstViewModel.getState().isTest) {
            firstViewModel.getNavigation().onClearAll()
        }
    }
}

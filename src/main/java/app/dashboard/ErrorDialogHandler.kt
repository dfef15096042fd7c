package app.dashboard

import app.fragments.postException
import app.fragments.postSuccess

class ErrorDialogHandler(private val viewModel: DashboardViewModel) : (Throwable) -> Unit {
    // On failure, requests the settings again and publishes the outcome.
    override fun invoke(it: Throwable) {
        // The received throwable is not posted; serviceState only reflects this settings request.
        viewModel.serviceAvailabilityUseCase.execute(
            onError = viewModel.serviceState::postException,
            onSuccess = viewModel.serviceState::postSuccess
        )
    }
}

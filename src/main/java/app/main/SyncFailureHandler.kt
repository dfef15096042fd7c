package app.main

import app.fragments.postException
import app.fragments.postSuccess
import app.serviceavailability.ServiceAvailabilityDataModel

class SyncFailureHandler(private val viewModel: SessionViewModel) : (Throwable) -> Unit {
    /**
     * The received error is not inspected; each failure reruns syncManager and posts its outcome
     * to pixStatusState.
     */
    override fun invoke(error: Throwable) {
        viewModel.syncManager.execute(
            onError = { throwable ->
                viewModel.pixStatusState.postException(throwable)
            },
            onSuccess = { data ->
                viewModel.pixStatusState.postSuccess(data as ServiceAvailabilityDataModel)
            }
        )
    }
}

package app.main

import app.fragments.postException
import app.fragments.postSuccess
import app.serviceavailability.ServiceAvailabilityDataModel

class SyncFailureHandler(private val viewModel: SessionViewModel) : (Throwable) -> Unit {
    /**
     * The received error is not inspected; each failure reruns syncManager and posts its outcome
     * to config.
     */
    override fun invoke(error: Throwable) {
        viewModel.syncManager.execute(
            onError = { throwable ->
                viewModel.config.postException(throwable)
            },
            onSuccess = { data ->
                viewModel.config.postSuccess(data as ServiceAvailabilityDataModel)
            }
        )
    }
}

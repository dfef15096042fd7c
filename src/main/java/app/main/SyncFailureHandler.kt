package app.main

import app.fragments.postException
import app.fragments.postSuccess
import app.usecase.execute

class SyncFailureHandler(private val viewModel: SessionViewModel) : (Throwable) -> Unit {
    /**
     * The received error is not inspected; each failure reruns syncManager and posts its outcome
     * to config.
     */
    override fun invoke(error: Throwable) {
        viewModel.syncManager.execute(
            onError = { throwable ->
                postException(viewModel.config, throwable)
            },
            onSuccess = { data ->
                postSuccess(viewModel.config, data)
            }
        )
    }
}

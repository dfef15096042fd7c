package accountsettings

import app.fragments.postSuccess

/**
 * Posts true to the loading state when the request fails.
 */
class ErrorLoadingHandler(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {

    /**
     * The throwable is ignored; the loading state always becomes true.
     */
    override fun invoke(throwable: Throwable) {
        postSuccess(viewModel.loadingState, true)
    }
}

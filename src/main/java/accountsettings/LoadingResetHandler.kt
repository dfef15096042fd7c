package accountsettings

import app.fragments.postSuccess

/**
 * Posts [enabled] to the loading state when the request fails.
 */
class LoadingResetHandler(private val viewModel: UserSettingsViewModel, val enabled: Boolean) : (Throwable) -> Unit {
    /**
     * The throwable is ignored; only enabled reaches the loading state.
     */
    override fun invoke(throwable: Throwable) {
        postSuccess(viewModel.loadingState, enabled)
    }
}

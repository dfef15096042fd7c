package accountsettings

import app.fragments.postSuccess

/**
 * Posts the value to the visible state.
 */
class SetVisibleValue(private val viewModel: UserSettingsViewModel) : (Boolean) -> Unit {
    /**
     * Success counterpart of ReportVisibleError; both write to the visible state.
     */
    override fun invoke(data: Boolean) {
        viewModel.visibleState.postSuccess(data)
    }
}

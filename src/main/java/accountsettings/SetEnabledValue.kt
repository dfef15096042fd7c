package accountsettings

import app.fragments.postSuccess

/**
 * Posts the value to the enabled state.
 */
class SetEnabledValue(private val viewModel: UserSettingsViewModel) : (Boolean) -> Unit {
    /**
     * Success counterpart of ReportEnabledError; both write to the enabled state.
     */
    override fun invoke(data: Boolean) {
        viewModel.enabledState.postSuccess(data)
    }
}

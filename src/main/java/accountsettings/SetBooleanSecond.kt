package accountsettings

import app.fragments.postSuccess

/**
 * Posts the value to the visible state.
 */
class SetBooleanSecond(private val viewModel: UserSettingsViewModel) : (Boolean) -> Unit {
    /**
     * Success counterpart of ReportErrorSecond; both write to the visible state.
     */
    override fun invoke(data: Boolean) {
        viewModel.visibleState.postSuccess(data)
    }
}

package accountsettings

import app.fragments.postSuccess

/**
 * Posts Unit to the status state.
 */
class NotifyUnitChanged(private val viewModel: UserSettingsViewModel) : (Unit) -> Unit {
    /**
     * Unit carries no data, so posting it only signals success on the status state.
     */
    override fun invoke(data: Unit) {
        viewModel.statusState.value.postSuccess(data)
    }
}

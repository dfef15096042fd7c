package accountsettings

import app.fragments.postSuccess

/**
 * Posts the card request flag, read when the view model is created, to the flag state.
 */
class CardRequestFlagAction(private val viewModel: UserSettingsViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        postSuccess(viewModel.flagState, enabled)
    }
}

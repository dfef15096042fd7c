package accountsettings

import app.fragments.postSuccess

/** Posts whether there is a card session to the card access state. */
class SessionStatusSuccess(private val viewModel: UserSettingsViewModel) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        postSuccess(viewModel.cardAccessState, result)
    }
}

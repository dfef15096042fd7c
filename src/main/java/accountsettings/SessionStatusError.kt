package accountsettings

import app.fragments.postException

/** Posts a failed session check to the card access state. */
class SessionStatusError(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        postException(viewModel.cardAccessState, error)
    }
}

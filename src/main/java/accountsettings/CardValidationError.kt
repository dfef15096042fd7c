package accountsettings

import app.fragments.postException

/** Posts a failed validation to the login state. */
class CardValidationError(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        postException(viewModel.loginState, error)
    }
}

package accountsettings

import app.fragments.postException

/** Posts a failed account check to the account check state. */
class AccountCheckError(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        postException(viewModel.accountCheckState, error)
    }
}

package accountsettings

import app.fragments.postException

/**
 * Posts a failed situation lookup to the profile state, where fetchData started it.
 */
class ErrorHandlerAction(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        postException(viewModel.profileState, error)
    }
}

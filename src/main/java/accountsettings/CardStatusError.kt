package accountsettings

import app.fragments.postException

/** Posts a failed card user lookup to the next step state. */
class CardStatusError(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        postException(viewModel.nextStepState, error)
    }
}

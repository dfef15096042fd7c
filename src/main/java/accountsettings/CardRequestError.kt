package accountsettings

import app.fragments.postException

/** Posts a failed card request lookup to the card request state. */
class CardRequestError(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        postException(viewModel.cardRequestState, error)
    }
}

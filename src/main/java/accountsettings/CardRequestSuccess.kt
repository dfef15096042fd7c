package accountsettings

import app.fragments.postSuccess
import app.userdata.UserModel

/** Posts the card user, whose card situation tells the request's status, to the card request state. */
class CardRequestSuccess(private val viewModel: UserSettingsViewModel) : (UserModel) -> Unit {
    override fun invoke(result: UserModel) {
        postSuccess(viewModel.cardRequestState, result)
    }
}

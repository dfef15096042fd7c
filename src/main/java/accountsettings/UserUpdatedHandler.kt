package accountsettings

import app.fragments.postSuccess
import app.userdata.UserModel

/**
 * Posts the received user to the user state.
 */
class UserUpdatedHandler(private val viewModel: UserSettingsViewModel): (UserModel) -> Unit {
    /**
     * Posted as a success; no other state is touched.
     */
    override fun invoke(user: UserModel) {
        postSuccess(viewModel.userState, user)
    }
}

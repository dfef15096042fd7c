package accountsettings

import app.fragments.postSuccess
import app.userdata.UserModel
import domain.codes.CodeType

/**
 * Posts the flag state for flagged users in the UD situation, otherwise posts [enabled] to the loading state.
 */
class UserLoadedHandler(private val viewModel: UserSettingsViewModel, val enabled: Boolean) : (UserModel) -> Unit {

    override fun invoke(user: UserModel) {
        user.userData.run {
            // Only a flagged user in situation UD sets flagState. Every other user, flagged or
            // not, gets enabled on the loading state.
            if (isFlagged) {
                if (userSituation == CodeType.UD) {
                    postSuccess(viewModel.flagState, true)
                } else {
                    postSuccess(viewModel.loadingState, enabled)
                }
            } else {
                postSuccess(viewModel.loadingState, enabled)
            }
        }
    }
}

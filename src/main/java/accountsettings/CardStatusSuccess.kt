package accountsettings

import app.fragments.postSuccess
import app.userdata.UserModel

/** Posts the card user, whose situation tells the next step, to the next step state. */
class CardStatusSuccess(private val viewModel: UserSettingsViewModel) : (UserModel) -> Unit {
    override fun invoke(result: UserModel) {
        postSuccess(viewModel.nextStepState, result)
    }
}

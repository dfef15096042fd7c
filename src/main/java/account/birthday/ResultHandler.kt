/*
 * Success callback for getRegisterFlow that stores the user in birthdayResult before posting it to
 * sessionState, so observers find it set.
 */
package account.birthday

import app.fragments.postSuccess
import app.userdata.UserModel

class ResultHandler(
    private val viewModel: BirthdayViewModel
) : (UserModel) -> Unit {

    override fun invoke(it: UserModel) {
        viewModel.birthdayResult = it
        viewModel.sessionState.postSuccess(it)
    }
}

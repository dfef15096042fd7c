/*
 * Success callback that posts the loaded user's profile into the view model's scope state.
 */
package myaccount

import app.fragments.postSuccess
import app.userdata.UserModel

class UserLoadedHandler(
    val viewModel: MyAccountViewModel
) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        viewModel.scope.value.postSuccess(user.userData)
    }
}

/*
 * Success callback that posts every user model to loginState, without the UD check that
 * AccessResultHandler applies.
 */
package app.myaccount2

import app.fragments.postSuccess
import app.userdata.UserModel

class ResultLogger(private val viewModel: AccessMyAccountViewModel) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        viewModel.loginState.postSuccess(
            userModel
        )
    }
}

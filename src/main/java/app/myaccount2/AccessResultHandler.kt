/*
 * Success callback for a user model. It posts the model to loginState only when its user situation
 * is UD.
 */
package app.myaccount2

import app.fragments.postException
import app.fragments.postSuccess
import app.userdata.UserModel
import domain.codes.CodeType

class AccessResultHandler(private val viewModel: AccessMyAccountViewModel) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        val isUd: Boolean =
            userModel.userData.userSituation == CodeType.UD
        if (isUd) {
            viewModel.loginState.postSuccess(
                userModel
            )
        } else {
            // Any other situation posts a bare Throwable with no message.
            viewModel.loginState.postException(
                Throwable()
            )
        }
    }
}

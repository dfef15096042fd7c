/*
 * Callback posting the received user model as a success to the user state.
 */
package app.verification

import app.fragments.postSuccess
import app.userdata.UserModel

class UserSuccessHandler(private val viewModel: VerificationViewModel) :
	Function1<UserModel, Unit> {
	override fun invoke(value: UserModel) {
		viewModel.getUserState().postSuccess(value)
	}
}

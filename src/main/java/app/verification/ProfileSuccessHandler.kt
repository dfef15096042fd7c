/*
 * Callback that ignores its Unit argument and posts the model given at construction as a
 * profile-state success.
 */
package app.verification

import app.fragments.postSuccess
import model.validation.ValidateCodeEmailModel

class ProfileSuccessHandler(
	private val viewModel: VerificationViewModel,
	private val model: ValidateCodeEmailModel
) : Function1<Unit, Unit> {
	override fun invoke(p1: Unit) {
		viewModel.getProfileState().postSuccess(model)
	}
}

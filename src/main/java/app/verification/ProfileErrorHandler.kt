/*
 * Callback posting any received error as an exception to the profile state.
 */
package app.verification

import app.fragments.postException

class ProfileErrorHandler(private val viewModel: VerificationViewModel) :
	Function1<Throwable, Unit> {
	override fun invoke(error: Throwable) {
		viewModel.getProfileState().postException(error)
	}
}

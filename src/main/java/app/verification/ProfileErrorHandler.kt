package app.verification

import app.fragments.postException

class ProfileErrorHandler(private val viewModel: VerificationViewModel) :
	Function1<Throwable, Unit> {
	override fun invoke(p1: Throwable) {
		viewModel.getProfileState().postException(p1)
	}
}

/*
 * Callback posting any received error as an exception to the user state.
 */
package app.verification

import app.fragments.postException

class UserErrorHandler(private val viewModel: VerificationViewModel) :
	Function1<Throwable, Unit> {
	override fun invoke(error: Throwable) {
		viewModel.getUserState().postException(error)
	}
}

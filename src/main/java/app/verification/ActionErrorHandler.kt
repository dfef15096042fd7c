/*
 * Callback posting any received error as an exception to the action state.
 */
package app.verification

import app.fragments.postException

class ActionErrorHandler(private val viewModel: VerificationViewModel) :
	Function1<Throwable, Unit> {
	override fun invoke(error: Throwable) {
		viewModel.actionState.value.postException(error)
	}
}

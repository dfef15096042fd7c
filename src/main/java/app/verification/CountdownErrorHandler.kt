/*
 * Callback posting any received error as an exception to the timer state.
 */
package app.verification

import app.fragments.postException

class CountdownErrorHandler(private val viewModel: VerificationViewModel) :
	Function1<Throwable, Unit> {
	override fun invoke(error: Throwable) {
		viewModel.getTimerState().postException(error)
	}
}

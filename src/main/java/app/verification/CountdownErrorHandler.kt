package app.verification

import app.fragments.postException

/**
 * Routes a countdown failure into timerState for the UI to show.
 */
class CountdownErrorHandler(private val viewModel: VerificationViewModel) :
	Function1<Throwable, Unit> {
	override fun invoke(p1: Throwable) {
		viewModel.getTimerState().postException(p1)
	}
}

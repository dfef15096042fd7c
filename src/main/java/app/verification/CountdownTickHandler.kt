/*
 * Callback posting each received Long as a success to the timer state.
 */
package app.verification

import app.fragments.postSuccess

class CountdownTickHandler(private val viewModel: VerificationViewModel) :
	Function1<Long, Unit> {
	override fun invoke(p1: Long) {
		viewModel.getTimerState().postSuccess(p1)
	}
}

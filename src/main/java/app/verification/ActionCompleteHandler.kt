/*
 * Callback posting a success carrying its Unit argument to the action state.
 */
package app.verification

import app.fragments.postSuccess

class ActionCompleteHandler(private val viewModel: VerificationViewModel) :
	Function1<Unit, Unit> {
	override fun invoke(p1: Unit) {
		viewModel.actionState.value.postSuccess(p1)
	}
}

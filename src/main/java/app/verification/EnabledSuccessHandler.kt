/*
 * Callback that ignores its Unit argument and posts true to the enabled state.
 */
package app.verification

import app.fragments.postSuccess

class EnabledSuccessHandler(private val viewModel: VerificationViewModel) :
	Function1<Unit, Unit> {
	override fun invoke(p1: Unit) {
		viewModel.getEnabledState().postSuccess(true)
	}
}

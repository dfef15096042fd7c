/*
 * Callback posting any received error as an exception to the enabled state.
 */
package app.verification

import app.fragments.postException

class EnabledErrorHandler(private val viewModel: VerificationViewModel) :
	Function1<Throwable, Unit> {
	override fun invoke(error: Throwable) {
		viewModel.getEnabledState().postException(error)
	}
}

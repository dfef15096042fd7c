/*
 * Callback posting any received error as an exception to the code state.
 */
package app.verification

import app.fragments.postException

class CodeErrorHandler(private val viewModel: VerificationViewModel) :
	Function1<Throwable, Unit> {
	override fun invoke(error: Throwable) {
		viewModel.codeState.value.postException(error)
	}
}

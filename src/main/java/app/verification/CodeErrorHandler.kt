package app.verification

import app.fragments.postException

/**
 * Routes a code request failure into codeState as an error.
 */
class CodeErrorHandler(private val viewModel: VerificationViewModel) :
	Function1<Throwable, Unit> {
	override fun invoke(p1: Throwable) {
		viewModel.codeState.value.postException(p1)
	}
}

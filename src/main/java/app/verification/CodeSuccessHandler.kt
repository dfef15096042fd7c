/*
 * Callback posting the received string as a success to the code state.
 */
package app.verification

import app.fragments.postSuccess

class CodeSuccessHandler(private val viewModel: VerificationViewModel) :
	Function1<String, Unit> {
	override fun invoke(value: String) {
		viewModel.codeState.value.postSuccess(value)
	}
}

/*
 * Passes any received throwable, with the owner's solicitation states, to postException.
 */
package app.viewmodel3

import app.fragments.postException

class ErrorLogger(
	private val owner: SeltaDorSolicitationViewModel
): (Throwable) -> Unit {

	override fun invoke(e: Throwable) = postException(
		state = owner.solicitationStates,
		exception = e
	)
}

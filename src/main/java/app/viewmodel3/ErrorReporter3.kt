package app.viewmodel3

import app.state.postException
import kotlin.Unit

/**
 * Forwards any error to the owner's loadingState as a failure.
 */
private class ErrorReporter3(
	private val owner: DetailViewModel
) : (Throwable) -> Unit {

	override fun invoke(error: Throwable) {
		owner.loadingState.postException(error)
	}
}

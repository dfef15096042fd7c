/*
 * Error callback that posts each received Throwable as an exception on the owner's loadingState.
 */
package app.viewmodel3

import app.fragments.postException
import kotlin.Unit

internal class LoadingStateErrorReporter(
	private val owner: DetailViewModel
) : (Throwable) -> Unit {

	override fun invoke(error: Throwable) {
		owner.loadingState.postException(error)
	}
}

package app.viewmodel3

import app.state.postSuccess
import kotlin.Unit

/**
 * Posts the received flag to the owner's loadingState as a success.
 */
private class FlagUpdater(
	private val owner: DetailViewModel
) : (Boolean) -> Unit {

	override fun invoke(data: Boolean) {
		owner.loadingState.postSuccess(data)
	}
}

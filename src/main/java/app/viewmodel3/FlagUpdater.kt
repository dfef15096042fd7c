/*
 * Callback posting each received Boolean as a success value on the owner's loadingState.
 */
package app.viewmodel3

import app.fragments.postSuccess
import kotlin.Unit

internal class FlagUpdater(
	private val owner: DetailViewModel
) : (Boolean) -> Unit {

	override fun invoke(data: Boolean) {
		owner.loadingState.postSuccess(data)
	}
}

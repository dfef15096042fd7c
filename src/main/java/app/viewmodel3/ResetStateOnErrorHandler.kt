/*
 * Discards the error and posts a Unit success to owner's eventState.
 */
package app.viewmodel3

import app.fragments.postSuccess

class ResetStateOnErrorHandler(
    private val owner: SeltaDorViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        owner.eventState.postSuccess(Unit)
    }
}

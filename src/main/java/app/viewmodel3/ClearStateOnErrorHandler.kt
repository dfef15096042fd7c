/*
 * Turns any error into a Unit success on owner's eventState, ignoring the error.
 */
package app.viewmodel3

import app.fragments.postSuccess

class ClearStateOnErrorHandler(
    private val owner: SeltaDorViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        owner.eventState.postSuccess(Unit)
    }
}

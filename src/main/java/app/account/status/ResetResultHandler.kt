/*
 * Success callback for the status update: ignores its input and posts Unit as success into the
 * view model's result state.
 */
package app.account.status

import app.fragments.postSuccess

class ResetResultHandler(
    private val firstViewModel: StatusRequestViewModel,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        firstViewModel.getResultState().postSuccess(Unit)
    }
}

/*
 * Forwards any throwable to the view model's state as an error.
 */
package settings

import app.fragments.postException

internal class OnThrowableAction(
    private val viewModel: SyncViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.state.postException(error)
    }
}

/*
 * Posts any Throwable it receives to deleteState as an exception; errorState stays unchanged.
 */
package account.ui

import app.fragments.postException

class DeleteErrorHandler(
    private val viewModel: DeleteAccountViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        viewModel.deleteState.postException(t)
    }
}

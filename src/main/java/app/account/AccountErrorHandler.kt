/*
 * Forwards any Throwable it receives into the view model's saveEnabledState as an exception
 * result.
 */
package app.account

import app.fragments.postException

class AccountErrorHandler(private val viewModel: AccountViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.getSaveEnabledState().postException(p1)
    }
}

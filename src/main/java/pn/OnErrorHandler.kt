/*
 * Posts a throwable into the view model's accountState as an exception result.
 */
package pn

import app.fragments.postException

class OnErrorHandler(private val viewModel: AccountCreatedViewModel):(Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.getAccountState().postException(e)
    }
}

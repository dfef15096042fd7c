/*
 * Error callback that posts the received throwable as an exception to loginState.
 */
package app.myaccount2

import app.fragments.postException

class AccountErrorHandler(private val viewModel: AccessMyAccountViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.loginState.postException(throwable)
    }
}

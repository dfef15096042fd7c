/*
 * Error callback that posts the received throwable as an exception to invitationState.
 */
package app.myaccount2

import app.fragments.postException

class AccountErrorLogger(private val viewModel: AccessMyAccountViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.invitationState.postException(throwable)
    }
}

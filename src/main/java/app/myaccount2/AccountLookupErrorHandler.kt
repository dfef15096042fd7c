package app.myaccount2

import app.fragments.postException

/**
 * Posts the received [Throwable] to the card result of [viewModel].
 */
class AccountLookupErrorHandler(private val viewModel: AccessMyAccountViewModel) : (Throwable) -> Unit {

    /**
     * Every error, whatever its type, goes to invitationState rather than to loading.
     */
    override fun invoke(e: Throwable) {
        viewModel.invitationState.postException(e)
    }
}

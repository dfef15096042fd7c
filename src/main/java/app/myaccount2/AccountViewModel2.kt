package app.myaccount2

import app.fragments.postException

/**
 * Posts the received [Throwable] to the card result of [viewModel].
 */
class AccountViewModel2(private val viewModel: AccessMyAccountViewModel) : (Throwable) -> Unit {

    /**
     * Every error, whatever its type, goes to cardResult rather than to loading.
     */
    override fun invoke(e: Throwable) {
        viewModel.cardResult.postException(e)
    }
}

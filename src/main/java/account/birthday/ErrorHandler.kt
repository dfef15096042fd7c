/*
 * Failure callback for getRegisterFlow that posts the thrown error to sessionState.
 */
package account.birthday

import app.fragments.postException

class ErrorHandler(
    private val viewModel: BirthdayViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.sessionState.postException(it)
    }
}

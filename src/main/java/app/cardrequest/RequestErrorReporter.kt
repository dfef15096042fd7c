/*
 * Reports a failed notification lookup from onAuthenticated into requestResults.
 */
package app.cardrequest

import app.fragments.postException

class RequestErrorReporter(private val viewModel: CardRequestViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.getRequestResults().postException(error)
    }

}

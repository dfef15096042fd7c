/*
 * Posts a fetch error as a failed email result.
 */
package welretra

import app.fragments.postException

class FetchErrorHandler(private val viewModel: EmailViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.emailResults.postException(error)
    }
}

/*
 * Posts any error to resultFlow as a failure; ResultHandler posts the successes to that state.
 */
package checkout

import app.fragments.postException

class ReportErrorAction(private val viewModel: CheckoutViewModel) : (Throwable) -> Unit{
    override fun invoke(error:Throwable) : Unit{
        postException(viewModel.resultFlow, error)
    }
}

/*
 * Posts a failed status deletion from RequestStarter into unitResults.
 */
package app.cardrequest

import app.fragments.postException

class UnitResultErrorReporter(private val viewModel: CardRequestViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.getUnitResults().postException(error)
    }

}

/*
 * Posts a failed status read from onCompleted into unitResults, so the deletion step never starts.
 */
package app.cardrequest

import app.fragments.postException

class UnitResultFailureHandler(private val viewModel: CardRequestViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.getUnitResults().postException(error)
    }

}

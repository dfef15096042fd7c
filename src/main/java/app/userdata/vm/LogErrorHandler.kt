/*
 * Posts any throwable it receives into the view model's resultFlow as an exception.
 */
package app.userdata.vm

import app.fragments.postException

class LogErrorHandler(private val viewModel: BasicDataViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.resultFlow.postException(error)
    }
}

/*
 * Behaves like LogErrorHandler, posting the received throwable into resultFlow as an exception.
 */
package app.userdata.vm

import app.fragments.postException

class LogItErrorHandler(private val viewModel: BasicDataViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.resultFlow.postException(it)
    }
}

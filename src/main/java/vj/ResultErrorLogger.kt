/*
 * Forwards any throwable it receives into the view model's dataState as an error.
 */
package vj

import app.fragments.postException

class ResultErrorLogger(private val viewModel: BiometricViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.dataState.postException(e)
    }
}

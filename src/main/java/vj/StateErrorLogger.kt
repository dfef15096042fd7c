/*
 * Posts each throwable it receives to the view model's dataState as an error.
 */
package vj

import app.fragments.postException

class StateErrorLogger(private val viewModel: BiometricViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.dataState.postException(e)
    }
}

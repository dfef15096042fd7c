/*
 * Error callback that posts any thrown error into the view model's shared result state.
 */
package tornelor.ui

import app.fragments.postException

class ErrorLogLambda(
            private val viewModel: TorneLorViewModel
        ) : (Throwable) -> Unit {
            override fun invoke(it: Throwable) {
                viewModel.getState().postException(it)
            }
        }

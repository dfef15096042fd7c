/*
 * A function object that posts any throwable it receives to errorEvents.
 */
package app.cardregistration

import app.fragments.postException

class ErrorHandler(private val viewModel: AuthViewModel) : (Throwable) -> Unit {
    override fun invoke(ex: Throwable) {
        viewModel.errorEvents.postException(ex)
    }
}

/*
 * Posts each throwable it receives to the view model's terms state as an exception.
 */
package app.terms

import fragments.postException

class ExceptionLogger(val viewModel: TermsViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.terms.postException(throwable)
    }
}

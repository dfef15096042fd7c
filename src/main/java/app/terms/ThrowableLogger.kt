/*
 * Hands each throwable it receives to the view model's terms state through postException.
 */
package app.terms

import fragments.postException

class ThrowableLogger(val viewModel: TermsViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.terms.postException(throwable)
    }
}

/*
 * Posts a login failure as an exception resource on loginErrors, where LoginResultPoster posts
 * successes.
 */
package app.shopping.web

import app.fragments.postException

class LoginErrorForwarder(private val viewModel: EcommerceViewModel)  : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        viewModel.loginErrors.postException(it)
    }
}

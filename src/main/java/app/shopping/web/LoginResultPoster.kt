/*
 * Posts the Unit result as success on loginErrors, the stream LoginErrorForwarder fills with
 * failures.
 */
package app.shopping.web

import app.fragments.postSuccess

class LoginResultPoster(private val viewModel: EcommerceViewModel) : Function1<Unit, Unit> {

    override fun invoke(it: Unit) {
        viewModel.loginErrors.postSuccess(it)
    }
}

/*
 * Function object that posts a success into the ViewModel's eventFlow.
 */
package app.login2

import app.fragments.postSuccess

class SuccessHandler(val viewModel: LoginViewModel) : (Unit) -> Unit {
    override fun invoke(model: Unit) {
        viewModel.eventFlow.postSuccess(model)
    }

}

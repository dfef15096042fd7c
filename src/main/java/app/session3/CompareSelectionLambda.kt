/*
 * Posts true on the loading channel when the received user's CPF differs from the logged user's
 * CPF. This also happens when no user is logged in and the received CPF is not null.
 */
package app.session3

import app.fragments.postSuccess
import app.userdata.UserModel

class CompareSelectionLambda(
    private val viewModel: SessionViewModel
) : (UserModel) -> Unit {

    override fun invoke(it: UserModel) {
        if (it.userData.cpf != viewModel.session.homeData.loggedUserModel?.cpf) {
            viewModel.loadingChannel.postSuccess(true)
        }
    }
}

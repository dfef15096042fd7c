/*
 * Dispatches ShowError when a newly loaded user's cpf differs from the one in state, for example
 * state "A" against loaded "B". When state holds no user, nothing happens.
 */
package br.com.garnovel.feature_card_authentication.card_request.home

import app.userdata.UserModel

class OnUserChanged(
    private val viewModel: CardRequestHomeViewModel
) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        val currentUser = viewModel.state.userModel
        if (currentUser != null && currentUser
                .userData
                .cpf != user
                .userData
                .cpf) {
            viewModel.dispatcherViewAction(CardRequestHomeViewAction.ShowError)
        }
    }
}

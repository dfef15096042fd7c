/*
 * Loads card access for the account flow through the view model, forcing a new request.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import app.userdata.UserFlow

class AccountFlowRestartAction(private val viewModel: ConfirmNumberViewModel) : () -> Unit {
    override fun invoke() = viewModel.loadCardAccess(UserFlow.ACCOUNT, newRequest = true)
}

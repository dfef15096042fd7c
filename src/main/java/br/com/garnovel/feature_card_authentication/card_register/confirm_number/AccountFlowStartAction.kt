/*
 * Loads card access for the account flow with newRequest false, where the restart action passes
 * true.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import app.userdata.UserFlow

class AccountFlowStartAction(private val viewModel: ConfirmNumberViewModel) : () -> Unit {
    override fun invoke() = viewModel.loadCardAccess(UserFlow.ACCOUNT, newRequest = false)
}

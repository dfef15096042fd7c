/*
 * Loads card access for the adapted card-request flow through the view model, with newRequest
 * false.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import app.userdata.UserFlow

class CardAdaptedFlowStartAction(private val viewModel: ConfirmNumberViewModel) : () -> Unit {
    override fun invoke() = viewModel.loadCardAccess(UserFlow.CARD_REQUEST_ADAPTED, newRequest = false)
}

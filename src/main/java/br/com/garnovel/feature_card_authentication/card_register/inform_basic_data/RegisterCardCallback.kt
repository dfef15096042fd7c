/*
 * Invoking this callback sends the view model a GetUser event tagged with the REGISTER_CARD flow.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

import app.userdata.UserFlow

class RegisterCardCallback(
    val presenter: JalvoNorViewModel
) : () -> Unit {
     override fun invoke(): Unit = presenter.handleAction(action = JalvoNorEvent.GetUser(UserFlow.REGISTER_CARD))
}

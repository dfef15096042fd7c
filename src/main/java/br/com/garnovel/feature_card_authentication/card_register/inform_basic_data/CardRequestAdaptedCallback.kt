/*
 * Invoking this callback sends the view model a GetUser event tagged with the CARD_REQUEST_ADAPTED
 * flow.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

import app.userdata.UserFlow

class CardRequestAdaptedCallback(
    val presenter: JalvoNorViewModel
) : () -> Unit {
     override fun invoke(): Unit = presenter.handleAction(action = JalvoNorEvent.GetUser(UserFlow.CARD_REQUEST_ADAPTED))
}

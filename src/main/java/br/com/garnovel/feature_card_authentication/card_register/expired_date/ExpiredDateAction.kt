/*
 * Defines every event the expiration-day screen passes to ExpiredDateViewModel.dispatch. The
 * objects carry no data. The data classes carry a user flow, a close-navigation target and title,
 * a selected index, or the chosen day text.
 */
package br.com.garnovel.feature_card_authentication.card_register.expired_date

import app.home.ViewCallbacks
import app.userdata.UserFlow

sealed class ExpiredDateAction {
    data class GetUser(val userFlow: UserFlow = UserFlow.REGISTER_CARD) : ExpiredDateAction()

    data class OnCloseTopBarClicked(
        val baseNavigation: ViewCallbacks,
        val title: String
    ) : ExpiredDateAction()

    data class ChangeDateSelected(val index: Int) : ExpiredDateAction()
    data class UpdateDate(val day: String) : ExpiredDateAction()
    object NextClicked : ExpiredDateAction()
    object BackClicked : ExpiredDateAction()
    object ConfirmClicked : ExpiredDateAction()
    object CancelClicked : ExpiredDateAction()
}

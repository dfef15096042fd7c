/*
 * Calls loadCardAccess with UserFlow.REGISTER_CARD and false, the same call
 * navigateRegisterCardOnce makes.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import app.userdata.UserFlow

internal fun ConfirmNumberViewModel.navigateRegisterCard() {
    loadCardAccess(UserFlow.REGISTER_CARD, false)
}

/*
 * Calls loadCardAccess with UserFlow.ACCESS and false as its second argument.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import app.userdata.UserFlow

internal  fun ConfirmNumberViewModel.navigateAccess() {
    loadCardAccess(UserFlow.ACCESS, false)
}

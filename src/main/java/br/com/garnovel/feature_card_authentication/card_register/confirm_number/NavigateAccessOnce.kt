/*
 * Calls loadCardAccess with UserFlow.ACCESS and true, the same call navigateAccessEnabled makes.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import app.userdata.UserFlow

internal fun ConfirmNumberViewModel.navigateAccessOnce() {
    loadCardAccess(UserFlow.ACCESS, true)
}

/*
 * Calls loadCardAccess with UserFlow.ACCESS and true, the same call navigateAccessOnce makes.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import app.userdata.UserFlow

internal fun ConfirmNumberViewModel.navigateAccessEnabled() {
    loadCardAccess(UserFlow.ACCESS, true)
}

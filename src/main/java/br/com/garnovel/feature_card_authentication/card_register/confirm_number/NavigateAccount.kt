/*
 * Calls loadCardAccess with UserFlow.ACCOUNT and true as its second argument.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import app.userdata.UserFlow

internal fun ConfirmNumberViewModel.navigateAccount() {
    loadCardAccess(UserFlow.ACCOUNT, true)
}

/*
 * Sets progress to 35 and turns the toolbar close action into a SubmitSmsCodeAction that holds
 * these callbacks and this phone number.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import app.home.ViewCallbacks

internal fun ConfirmNumberViewModel.loadProgressUpdate(smsSource: ViewCallbacks, phoneNumber: String) {
    setState(
        state.copy(
            progressPercent = 35,
            toolbarCloseClick = SubmitSmsCodeAction(smsSource, phoneNumber),
        )
    )
}

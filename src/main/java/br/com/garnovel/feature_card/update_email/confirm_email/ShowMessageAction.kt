package br.com.garnovel.feature_card.update_email.confirm_email

import base.showGenericSheet

class ShowMessageAction(
    private val screen: ConfirmEmailScreen,
) : (String?) -> Unit {

    /**
     * Message may be null; the user can dismiss the sheet.
     */
    override fun invoke(message: String?) {
        screen.showGenericSheet(message = message, isCancelable = true)
    }
}

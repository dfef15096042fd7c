/*
 * Shows a generic sheet on the screen with the given message, which may be null.
 */
package br.com.garnovel.feature_card.update_email.confirm_email


class ShowMessageAction(
    private val screen: ConfirmEmailScreen,
) : (String?) -> Unit {

    override fun invoke(message: String?) {
        screen.showGenericSheet(description = message)
    }
}

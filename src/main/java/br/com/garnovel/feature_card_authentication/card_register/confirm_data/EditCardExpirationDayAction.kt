/*
 * Click handler that logs the "edit_card_expiration_day" tap under "data_confirmation", then sends
 * EditCardExpirationDayEvent to the callback.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

class EditCardExpirationDayAction(
    val screen: ConfirmDataScreen,
    val callback: (ConfirmDataEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Tracking runs first, so the tap is logged before the callback runs.
        screen.trackButtonClick("data_confirmation", "edit_card_expiration_day")
        callback(ConfirmDataEvent.EditCardExpirationDayEvent)
    }

}

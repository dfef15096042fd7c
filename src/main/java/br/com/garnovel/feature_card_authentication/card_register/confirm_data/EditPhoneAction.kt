/*
 * Click handler that logs the "edit_phone" tap, then sends EditPhoneEvent to the callback.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

class EditPhoneAction(
    val screen: ConfirmDataScreen,
    val callback: (ConfirmDataEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Tracking runs first, so the tap is logged before the callback runs.
        screen.trackButtonClick("data_confirmation", "edit_phone")
        callback(ConfirmDataEvent.EditPhoneEvent)
    }

}

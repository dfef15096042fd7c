/*
 * Click handler that logs the "edit_pictures" tap, then sends EditPicturesEvent to the callback.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

class EditPicturesAction(
    val screen: ConfirmDataScreen,
    val callback: (ConfirmDataEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Tracking runs first, so the tap is logged before the callback runs.
        screen.trackButtonClick("data_confirmation", "edit_pictures")
        callback(ConfirmDataEvent.EditPicturesEvent)
    }

}

/*
 * Wraps its own screen in a ShowBottomSheet event and hands that event to the callback. This
 * action does no tracking.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

class ShowBottomSheetAction(
    val screen: ConfirmDataScreen,
    val callback: (ConfirmDataEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        val event = ConfirmDataEvent.ShowBottomSheet(screen)
        callback(event)
    }
}

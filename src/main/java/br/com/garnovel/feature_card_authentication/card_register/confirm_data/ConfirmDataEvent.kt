/*
 * Closed set of events that the confirm-data actions pass to a callback or to the presenter's
 * handleAction. Because the class is sealed, a when over it can be exhaustive.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

import app.home.ViewCallbacks

sealed class ConfirmDataEvent {
    object EditBasicDataEvent : ConfirmDataEvent()
    object EditNameEvent: ConfirmDataEvent()
    object EditDocumentEvent: ConfirmDataEvent()
    object EditPicturesEvent : ConfirmDataEvent()
    object EditEmailEvent : ConfirmDataEvent()
    object EditAddressEvent: ConfirmDataEvent()
    object EditCardExpirationDayEvent : ConfirmDataEvent()
    object EditFinancialDataEvent : ConfirmDataEvent()
    object EditPhoneEvent : ConfirmDataEvent()
    /**
     * Raised by UpdateTopBarAction once the response has been stored in the presenter state.
     */
    object ConfirmEvent : ConfirmDataEvent()
    /**
     * The flag defaults to false. SendRequestAction passes false and SendSimplifiedRequestAction
     * passes true.
     */
    data class SendRequest(val isCardSolicitationSimplified: Boolean = false) : ConfirmDataEvent()
    data class SetTopBarData(
        val baseNavigation: ViewCallbacks,
        val title: String
    ) : ConfirmDataEvent()
    /**
     * Carries the screen that raised it. ShowBottomSheetAction builds it.
     */
    data class ShowBottomSheet(val screen: ConfirmDataScreen) : ConfirmDataEvent()
}

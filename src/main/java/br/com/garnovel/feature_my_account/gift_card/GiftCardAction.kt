/*
 * Closed set of gift card screen events for the view model; two carry data: the screen that holds
 * the barcode argument, and a question title.
 */
package br.com.garnovel.feature_my_account.gift_card

sealed class GiftCardAction {
    object OpenTopOffers : GiftCardAction()
    object NavigateToHelp : GiftCardAction()
    object NavigateBack : GiftCardAction()
    object ConsultGiftCard : GiftCardAction()
    data class GetArgumentBarcode(
        val screen: GiftCardScreen
    ) : GiftCardAction()

    data class NavigateToQuestion(
        val title: String,
    ) : GiftCardAction()
}

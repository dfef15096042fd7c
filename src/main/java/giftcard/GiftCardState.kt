package giftcard

import giftcard.details.GiftCardDetailsModel
import viewstate.BaseViewState

/**
 * State of the gift card screen: the barcode read from the screen's arguments and the card it
 * found. cardModel stays null until a consult succeeds.
 */
data class GiftCardState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val barcode: String = "",
    val cardModel: GiftCardDetailsModel? = null
) : BaseViewState(error, isLoading)

package giftcard.details

/**
 * A consulted gift card: its balance, code, card model and artwork url.
 */
data class GiftCardDetailsModel(
    val code: String,
    val balance: Double,
    val cardModel: Int,
    val url: String
)

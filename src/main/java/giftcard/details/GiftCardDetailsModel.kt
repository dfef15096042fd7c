package giftcard.details

/**
 * A consulted gift card: its balance, code, card model and artwork url.
 */
data class GiftCardDetailsModel(
    val code: Int,
    val balance: Double,
    val cardModel: String,
    val url: String
)

package giftcard

/**
 * The web service's answer for one gift card number: its balance, code, card model and artwork
 * url. Every field may be missing.
 */
data class GiftCard(
    val value: Double? = null,
    val code: String? = null,
    val cardModel: Int? = null,
    val url: String? = null
)

package giftcard.details

/**
 * Internal, so only code in the same module can build or read it.
 */
internal data class GiftCardDetailsModel(
    val code: String,
    val value: Double,
    val cardModel: Int,
    val url: String
)

/*
 * Card password registration result: an optional guid plus required situation and message text.
 */
package card.registration

data class CardRegisterPasswordModel(
    val guid: String?,
    val situation: String,
    val message: String
)

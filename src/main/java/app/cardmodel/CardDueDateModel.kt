/*
 * Holds a card's due, close and best-to-buy dates as plain integers.
 */
package app.cardmodel

data class CardDueDateModel(
    val dueDate: Int,
    val closeDate: Int,
    val bestDayToBuy: Int
)

/*
 * Combines a user id with nullable invoice, available-amount and logged-user records, a
 * blocked-card flag and three integer date fields.
 */
package app.data.local

data class UserCardDataLocal(
    val userId: Int,
    val currentInvoiceModel: CurrentInvoiceDataLocal?,
    val availableAmountModel: AvailableAmountDataLocal?,
    val loggedUserModel: LoggedUserDataLocal?,
    val blockedCard: Boolean,
    val expirationDate: Int,
    val closeDate: Int,
    val bestDayToBuy: Int
)

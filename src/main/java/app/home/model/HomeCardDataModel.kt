/*
 * Read-only card summary; both models are nullable, and the three day fields default to zero.
 */
package app.home.model

data class HomeCardDataModel(
        val currentInvoiceModel: CurrentInvoiceModel?,
        val availableAmountModel: AvailableAmountModel?,
        val blockedCard: Boolean,
        val closeDate: Int = 0,
        val expirationDate: Int = 0,
        val bestDayToBuy: Int = 0
)

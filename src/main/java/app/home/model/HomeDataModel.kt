/*
 * Mutable home state; every field has a default, so HomeDataModel() builds an empty, null-model
 * instance.
 */
package app.home.model

data class HomeDataModel(
    var currentInvoiceModel: CurrentInvoiceModel? = null,
    var availableAmountModel: AvailableAmountModel? = null,
    var loggedUserModel: LoggedUserModel? = null,
    var blockedCard: Boolean = false,
    var blockedCardFlag: Boolean = false,
    var expirationDate: Int = 0
)

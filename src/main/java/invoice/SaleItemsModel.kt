/*
 * Describes one sale item listed in ExtractProductDetailModel.items; only situationCode, saleType
 * and hasWarranty are non-nullable, and data-class equality covers all twenty fields.
 */
package invoice

data class SaleItemsModel(
    val id: Int?,
    val unitValue: Double?,
    val totalValue: Double?,
    val installmentValue: Double?,
    val quantity: Int?,
    val branchCode: String?,
    val situationCode: Int,
    val saleType: Int,
    val isPartial: Boolean?,
    val name: String?,
    val startValidity: String?,
    val endValidity: String?,
    val validityValue: Double?,
    val validityMonth: Int?,
    val hasWarranty: Boolean,
    val premiumWarranty: String?,
    val multiInsurance: String?,
    val ralviRix: String?,
    val seltaDor: String?,
    val quitedValue: Double?
)

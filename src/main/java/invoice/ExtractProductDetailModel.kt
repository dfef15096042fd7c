/*
 * Immutable product-detail data for an invoice extract, holding its sale items, dates and
 * installment counts.
 */
package invoice

data class ExtractProductDetailModel(
    val quantity: Int?,
    val value: Double?,
    val date: String?,
    val dueDate: String?,
    val isRenegotiated: Boolean,
    val items: List<SaleItemsModel>?,
    val remainingInstallments: Int?,
    val jumpOption: Int,
    val totalInstallments: Int?,
    val multiInstallment: Boolean,
) {
    /**
     * A null total counts as one, so the result is false; a total of 3 gives true.
     */
    fun hasMultipleInstallments(): Boolean = (totalInstallments ?: 1) > 1
}

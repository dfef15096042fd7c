/*
 * One line item: barcode, quantity, current and original unit price, unit of measure, description,
 * services.
 */
package app.transaction

data class Items(
    val barCode: String,
    val quantity: Int,
    val unitPrice: Double,
    val originalUnitPrice: Double,
    val unitOfMeasure: String,
    val description: String,
    val service: List<Service>
)

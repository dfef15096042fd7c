/*
 * Immutable value for one ordered item: product and variation codes, quantity, unit value, rating
 * availability and a list of status history entries, all compared field by field in data class
 * equality.
 */
package order

data class OrderItemDetailModel(
    val withdrawalCode: String,
    val havCode: String,
    val quantity: Int,
    val unityValue: Double,
    val productCode: Long,
    val productCodeVariation: Int,
    val productName: String,
    val nameVariation: String,
    val image: String,
    val isRatingAvailable: Boolean,
    val ratingCode: String,
    val historicStatus: List<HistoricStatusModel>
)

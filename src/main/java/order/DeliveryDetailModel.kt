/*
 * Groups delivery details: coordinates, contact and hours, purchase date, address, branch and
 * postal code.
 */
package order

/**
 * All fields are non-null. location is a Boolean flag kept apart from latitude and longitude.
 */
data class DeliveryDetailModel(
    val latitude: Double,
    val longitude: Double,
    val workingHours: String,
    val phone: String,
    val name: String,
    val location: Boolean,
    val purchaseDate: String,
    val deliveryAddress: String,
    val branchName: String,
    val deliveryCep: String
)

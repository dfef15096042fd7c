/*
 * Describes a store with name, coordinates, phone, address and code, each defaulting to empty or
 * 0.0.
 */
package stores

data class StoresMapsDataModel(
    val name: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val phone: String = "",
    val address: String = "",
    val code: String = ""
)

/*
 * Immutable value for one branch: address parts, working hours, phone, and the coordinates as
 * separate longitude and latitude doubles.
 */
package branch

data class BranchModel(
    val code: String,
    val branchName: String,
    val cep: String,
    val street: String,
    val neighborhood: String,
    val city: String,
    val state: String,
    val workingHours: String,
    val phoneNumber: String,
    val longitude: Double,
    val latitude: Double

)

/*
 * Carries one page of service items plus paging counters and an availability flag.
 */
package app.services

data class GetServicesModel(
    val serviceItems: List<ServiceItemsModel>,
    val totalItems: Int,
    val currentPage: Int,
    val totalPages: Int,
    val serviceAvailability: Boolean
)

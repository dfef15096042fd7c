/*
 * Every status defaults to INACTIVE when omitted; null appears only when passed explicitly.
 */
package app.serviceavailability

data class ServiceAvailabilityDataModel(
    val pixPayment: ServiceStatus? = ServiceStatus.INACTIVE,
    val qrCodePayment: ServiceStatus? = ServiceStatus.INACTIVE,
    val maintenance: ServiceStatus? = ServiceStatus.INACTIVE,
)

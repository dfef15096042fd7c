/*
 * Describes one contracted service with optional product details.
 */
package app.services

import java.util.Date

/**
 * Only serviceAvailability is a var, defaulting to true; changing it also changes equals and
 * hashCode.
 */
data class ServiceItemsModel(
    val ticketNumber: String,
    val productServiceType: String,
    val situation: String,
    val situationDescription: String,
    val productServiceCode: Int,
    val planServiceCode: Int,
    val planServiceName: String,
    val productData: ServiceProductDataModel?,
    val hiringDate: String,
    val serverDate: Date?,
    var serviceAvailability: Boolean = true
)

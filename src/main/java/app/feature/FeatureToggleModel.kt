/*
 * Plain holder pairing an id with two features' ServiceStatus and a cache-expiration string.
 */
package app.feature

import app.serviceavailability.ServiceStatus

data class FeatureToggleModel(
    val id: Int,
    val featurePix: ServiceStatus,
    val featureQrCode: ServiceStatus,
    val cacheExpirationDate: String
)

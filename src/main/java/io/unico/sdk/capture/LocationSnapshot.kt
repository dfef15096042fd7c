package io.unico.sdk.capture

/** The device's last known location and the address found for it. */
data class LocationSnapshot(
    val latitude: Double?,
    val longitude: Double?,
    val altitude: Double?,
    val accuracy: Double?,
    val city: String?,
    val state: String?,
    val country: String?,
    val postalCode: String?,
    val addressLabel: String?,
    val neighbourhood: String?,
    val geoHash: String?
)

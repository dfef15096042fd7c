package io.unico.sdk.security.ui.dtos

/** What the security SDK reports about the device. */
data class DeviceInfoResult(
    val devicePackage: String? = null,
    val deviceId: String? = null,
    val deviceModel: String? = null,
    val ip: String? = null,
    val geolocation: GeolocationResult
)

package version

/**
 * Body of the minimum app version check: the device's id and name.
 */
data class MinVersionRequest(
    val deviceId: String,
    val deviceName: String
)

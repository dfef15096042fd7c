package api.request

/** The device that sends a card request. */
data class Device(
    val deviceId: String,
    val model: String
)

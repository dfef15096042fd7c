package api.request

import app.sendrequest.Image

/** Body of a card request sent again: the request's id, the biometry guid, the images and the device. */
data class ResendRequest(
    val request: Int,
    val biometricGuid: String?,
    val images: Array<Image>?,
    val device: Device
)

package io.unico.sdk.capture

/** Gives the last known location through its source. */
class LocationRepository(private val source: SuspendTask) : ColorBackgroundProvider {
    override suspend fun resolveSizeSpec(): ActionResult = source.lastLocation()
}

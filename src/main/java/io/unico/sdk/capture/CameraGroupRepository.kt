package io.unico.sdk.capture

/** Loads the device's camera group for the camera controller. */
interface CameraGroupRepository {
    suspend fun load(): CameraGroupResult
}

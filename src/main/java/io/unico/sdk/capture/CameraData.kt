package io.unico.sdk.capture

/** The camera data that a CameraDataSource fetches. */
interface CameraData

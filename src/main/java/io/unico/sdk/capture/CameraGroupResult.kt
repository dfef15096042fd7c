package io.unico.sdk.capture

/** The camera group that the camera controller fetches. */
class CameraGroupResult

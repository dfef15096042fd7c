package io.unico.sdk.capture

/** Links the SDK's core to the camera. */
interface CameraLink

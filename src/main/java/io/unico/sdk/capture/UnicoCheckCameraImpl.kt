package io.unico.sdk.capture

/** The capture camera over the SDK's camera controller. */
class UnicoCheckCameraImpl(val controller: CameraController)

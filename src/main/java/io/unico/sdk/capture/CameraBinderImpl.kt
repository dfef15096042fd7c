package io.unico.sdk.capture

/** The camera binder over the SDK's camera controller. */
class CameraBinderImpl(val controller: CameraController) : CameraBinder

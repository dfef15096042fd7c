package io.unico.sdk.capture

/** The camera link over the SDK's camera controller. */
class CameraLinkImpl(val controller: CameraController) : CameraLink

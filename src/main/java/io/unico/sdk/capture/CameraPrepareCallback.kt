package io.unico.sdk.capture

/** Provides the parameters that the camera is prepared with. */
interface CameraPrepareCallback {
    fun provide(): Any
}

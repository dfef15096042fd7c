package io.unico.sdk.capture

/** Binds the camera to the SDK's core. */
interface CameraBinder

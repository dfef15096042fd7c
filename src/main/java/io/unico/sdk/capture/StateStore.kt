package io.unico.sdk.capture

/** The camera session's state, registered again each time the camera closes ([CameraClosedListener]). */
interface StateStore

package io.unico.sdk.capture

/** A camera option that a CameraValidator checks. */
interface CameraOption

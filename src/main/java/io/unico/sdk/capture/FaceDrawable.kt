package io.unico.sdk.capture

/** The face image that a [FaceAnalyzer] runs its inference on. */
interface FaceDrawable

package io.unico.sdk.capture

/**
 * The face readings of a selfie capture: how many frames were analysed and the head angles
 * (around the X, Y and Z axes) read from them.
 */
data class FaceMetrics(
    val capturedFrames: Int?,
    val angleX: List<TimedScore>,
    val angleY: List<TimedScore>,
    val angleZ: List<TimedScore>,
)

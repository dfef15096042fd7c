package io.unico.sdk.capture

/**
 * Keeps the readings of the last selfie capture (SelfieXActivity) for the capture report.
 */
object SelfieAnalytics {

    @JvmStatic
    var faceMetrics: FaceMetrics? = null

    /** Milliseconds from the last analysed frame to the end of the session. */
    @JvmStatic
    var remainingTime: Long = 0L
        private set

    /** Milliseconds from the start of the session to the last analysed frame. */
    @JvmStatic
    var analysisTime: Long = 0L
        private set

    /** Milliseconds from the last analysed frame to the capture. */
    @JvmStatic
    var captureTime: Long = 0L
        private set

    @JvmStatic
    fun setTimings(remaining: Long, analysis: Long, capture: Long) {
        remainingTime = remaining
        analysisTime = analysis
        captureTime = capture
    }
}

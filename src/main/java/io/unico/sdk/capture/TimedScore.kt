package io.unico.sdk.capture

/**
 * One reading of the selfie analysis (a head angle) and the time it was taken, in milliseconds.
 */
data class TimedScore(
    val value: Double?,
    val timestamp: Long?,
)

/*
 * Produces a one-time code for the time window that contains a moment fixed at construction.
 */
package io.unico.sdk.security

import java.util.concurrent.TimeUnit

class TimeWindowCode(
    config: TimeWindowConfig,
    private val timeMillis: Long
) : OtpGenerator(config) {

    /**
     * The window length in seconds, copied from the config.
     */
    private var counter: Int = config.interval()

    /**
     * For example, 95000 ms with a 30 s window gives step 95000 / 30000 = 3. Because the time is
     * fixed, repeated calls give the same step.
     */
    private fun timeStep(seconds: Int): Long = timeMillis / TimeUnit.SECONDS.toMillis(seconds.toLong())

    fun currentCode(): String = super.generate(timeStep(counter))
}

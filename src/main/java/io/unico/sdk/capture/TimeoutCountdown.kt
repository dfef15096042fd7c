/*
 * Runs a one-shot countdown that calls onTimeoutSession when it expires: start builds and starts a
 * FinishTimer, and cancel stops the current timer if one exists.
 */
package io.unico.sdk.capture

import android.os.CountDownTimer

open class TimeoutCountdown(
    private val onTimeoutSession: () -> Unit,
) : Error {
    private var timer: CountDownTimer? = null

    override fun cancel() {
        timer?.cancel()
    }

    override fun start(milliseconds: Long) {
        timer = FinishTimer(milliseconds, this).start()
    }

    class FinishTimer(
        millisInFuture: Long,
        private val owner: TimeoutCountdown,
    ) : CountDownTimer(millisInFuture, 1000L) {

        /**
         * Ticks arrive each second but are ignored, since only expiry matters.
         */
        override fun onTick(millisUntilFinished: Long) {
            // no-op
        }

        override fun onFinish() {
            owner.onTimeoutSession.invoke()
        }
    }
}

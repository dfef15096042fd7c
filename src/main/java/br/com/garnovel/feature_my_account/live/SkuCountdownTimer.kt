/*
 * Ticks once per second and writes the remaining milliseconds into the view model state. When it
 * finishes, it loads products and live items starting at 0 and then sets a boolean preference.
 */
package br.com.garnovel.feature_my_account.live

import android.os.CountDownTimer

class SkuCountdownTimer(
    private val viewModel: LiveViewModel,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 1999 ms gives 1 second and 999 ms gives 0.
        val seconds = (millisUntilFinished / 1000).toInt()
        val formattedTime = when {
            // Stores raw milliseconds, not a formatted string. Below 1000 ms, remainingTime
            // becomes null.
            seconds > 0 -> millisUntilFinished
            else -> null
        }
        viewModel.setState(viewModel.state.copy(remainingTime = formattedTime))
    }

    override fun onFinish() {
        viewModel.loadProducts(0)

        viewModel.loadLiveItems(0)
        viewModel.preferences.putBoolean("br.com.garnovel.hasRequestedLive", true)
    }
}

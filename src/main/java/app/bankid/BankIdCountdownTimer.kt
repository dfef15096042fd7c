/*
 * Ticks once per second and posts the whole seconds left, as a string, to the view model's
 * timerLiveData, ending with "0".
 */
package app.bankid

import android.os.CountDownTimer
import app.fragments.postSuccess

class BankIdCountdownTimer(
    millisInFuture: Long,
    private val viewModel: BankIdViewModel
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2999 ms left shows "2".
        val seconds = (millisUntilFinished / 1000).toInt()
        viewModel.timerLiveData.postSuccess(seconds.toString())
    }

    override fun onFinish() {
        viewModel.timerLiveData.postSuccess("0")
    }
}

/*
 * Counts down 2.5 seconds, ignoring the one-second ticks, then sets the fragment's scanner state
 * to 1.
 */
package app.cardviews

import android.os.CountDownTimer
import br.com.garnovel.feature_card.qr_code.QrCodeScannerFragment

class ScannerTimer (
    private val fragment: QrCodeScannerFragment
) : CountDownTimer(2500, 1000) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        fragment.updateScannerState(1)
    }
}

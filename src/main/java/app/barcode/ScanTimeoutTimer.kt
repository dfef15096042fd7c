/*
 * Counts down 2500 ms with 1000 ms ticks; the ticks do nothing, and when the countdown finishes it
 * calls showScanState(1) on the fragment.
 */
package app.barcode

import android.os.CountDownTimer
import br.com.garnovel.feature_my_account.consult_price.scan_barcode.BarcodeScannerFragment

class ScanTimeoutTimer(
    private val fragment: BarcodeScannerFragment
) : CountDownTimer(2500, 1000) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        fragment.showScanState(1)
    }
}

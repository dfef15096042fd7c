package br.com.garnovel.feature_my_account.consult_price.scan_barcode

/** The scanner overlay's states; any other value shows the default overlay. */
object BarcodeScannerState {
    const val DEFAULT = 1
    const val BARCODE_FOUND = 2
    const val ERROR = 3
}

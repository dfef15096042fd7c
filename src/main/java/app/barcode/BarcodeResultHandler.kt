/*
 * Handles a scanned code by storing it on the fragment first, so that the search reads the stored
 * value. Product scans search by branch and are skipped when no branch is set; any other type
 * searches by code alone.
 */
package app.barcode

import br.com.garnovel.feature_my_account.consult_price.scan_barcode.BarcodeScannerFragment

class BarcodeResultHandler(
    private val fragment: BarcodeScannerFragment
) : (String) -> Unit {
    override fun invoke(result: String) {
        fragment.scannedCode = result
        if (fragment.barcodeType == "product") {
            fragment.branch?.let {
                fragment.viewModel.searchBranchProduct(it, fragment.scannedCode)
            }
        } else {
            fragment.viewModel.searchCode(fragment.scannedCode)
        }
    }
}

/*
 * Records the requested invoice in lastRequest and logs an analytics click. On Android 13 (API 33)
 * and above it asks the view model to download the slip; below that it only locks the fragment to
 * portrait.
 */
package app.productdetail

import android.os.Build
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment

class DownloadInvoiceAction(
    private val fragment: BaseProductDetailFragment
) : (String) -> Unit {
        override fun invoke(invoice: String) {
            fragment.lastRequest = invoice
            fragment.trackButtonClick("product_detail", "download_invoice")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fragment.getViewModel().downloadSlip(invoice)
            } else {
                fragment.lockPortrait()
            }
        }
    }

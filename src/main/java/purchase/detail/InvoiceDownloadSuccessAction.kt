/*
 * Runs as a no-argument callback after an invoice download succeeds: it shows a short success
 * toast, then closes the fragment's invoice dialog.
 */
package purchase.detail

import android.widget.Toast
import br.com.garnovel.feature_my_account.purchase_historic.detail.ProductPurchasedDetailFragment
import com.artech.eaplic.garnovel.R

class InvoiceDownloadSuccessAction(private val f: ProductPurchasedDetailFragment) : Function0<Unit> {

    override fun invoke() {
        Toast.makeText(
            f.context,
            f.getString(R.string.invoice_download_success),
            Toast.LENGTH_SHORT
        ).show()

        // When the dialog is already null, as after an earlier run, this line does nothing.
        f.invoiceDialog?.dismissAllowingStateLoss()
        f.invoiceDialog = null
    }
}

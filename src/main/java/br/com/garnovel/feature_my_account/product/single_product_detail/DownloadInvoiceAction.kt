/*
 * Starts an invoice download for the fragment when invoked with an invoice. It stores the invoice
 * as the fragment's searchQuery, logs the click, then either asks the view model to download it or
 * asks the fragment to request storage permission.
 */
package br.com.garnovel.feature_my_account.product.single_product_detail

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build

class DownloadInvoiceAction(
    private val fragment: SingleProductDetailFragment
) : (String) -> Unit {
    override fun invoke(invoice: String) {
        // The invoice is stored before the permission check, so it is already on the fragment when
        // the permission branch is taken.
        fragment.searchQuery = invoice
        fragment.trackButtonClick("single_product_detail", "download_invoice")

        val hasStoragePermission = fragment.requireContext().checkCallingOrSelfPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        // From Android 13 on the download goes ahead without the storage permission
        if(hasStoragePermission || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            fragment.viewModel.downloadInvoice(invoice)
        }else{
            fragment.requestStoragePermission()
        }
    }
}

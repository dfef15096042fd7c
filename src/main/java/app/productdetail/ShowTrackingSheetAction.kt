/*
 * Creates the QR code dialog once and caches it in infoSheet, with CopyTrackingCodeAction for
 * sharing and DismissTrackingSheetAction for dismissal. On every call it passes the cached dialog
 * to showDialogOnce.
 */
package app.productdetail

import app.fragments.showDialogOnce
import app.maintenance.QrCodeDialog
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment

class ShowTrackingSheetAction(
    private val fragment: BaseProductDetailFragment
) : () -> Unit {
    override fun invoke() {
        if (fragment.infoSheet == null) {
            // The QR code is read only when the dialog is created; a cached dialog keeps this
            // value until dismissal clears infoSheet.
            val qr = fragment.getProduct()?.paymentDetail?.qrCode64Image.orEmpty()
            fragment.infoSheet = QrCodeDialog.newInstance(
                qrCode = qr,
                onShare = CopyTrackingCodeAction(fragment),
                onDismissEvent = DismissTrackingSheetAction(fragment)
            )
        }
        fragment.infoSheet?.let { sheet -> showDialogOnce(sheet, fragment) }
    }
}

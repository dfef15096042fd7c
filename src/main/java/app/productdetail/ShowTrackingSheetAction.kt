package app.productdetail

import app.fragments.showDialogOnce
import app.maintenance.QrCodeDialog
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment

class ShowTrackingSheetAction(
    private val fragment: BaseProductDetailFragment
) : () -> Unit {
    override fun invoke() {
        if (fragment.infoSheet4 == null) {
            // The image is read only when the dialog is built. Later product changes show up only
            // after dismiss.
            val qr = fragment.product?.paymentDetail?.qrCode64Image.orEmpty()
            fragment.infoSheet4 = QrCodeDialog.newInstance(
                img = qr,
                onCopy = CopyTrackingCodeAction(fragment),
                onDismiss = DismissTrackingSheetAction(fragment)
            )
        }
        // Runs on every call, including when an existing dialog is reused.
        fragment.infoSheet4?.let { sheet -> showDialogOnce(sheet, fragment) }
    }
}

/*
 * Shares the product's qrCode64Image through shareQrCode, reading it fresh on each call; a null
 * product, payment detail or image is replaced by orEmpty.
 */
package app.productdetail

import app.util.shareQrCode
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment

class CopyTrackingCodeAction(
    private val fragment: BaseProductDetailFragment
) : () -> Unit {
    override fun invoke() {
        val qrCode64 = fragment.getProduct()?.paymentDetail?.qrCode64Image.orEmpty()
        shareQrCode(context = fragment.context, qrCode = qrCode64)
    }
}

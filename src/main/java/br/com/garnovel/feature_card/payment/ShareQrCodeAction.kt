package br.com.garnovel.feature_card.payment

import androidx.core.os.bundleOf
import app.util.shareQrCode

/**
 * Action that shares the QR Code.
 */
class ShareQrCodeAction(
    private val fragment: PixPaymentFragment
) : () -> Unit {

    /**
     * Tracks the click and shares the QR Code.
     */
    override fun invoke() {
        fragment.trackEvent(bundleOf("nome" to "Compartilhar QR Code"), "click_botao")
        val context = fragment.context
        val encodedImage = when {
            // Pix payments share the payment image, and other payments share the Pix information
            // QR code. A missing value becomes an empty string, not null.
            fragment.isPixPayment() -> fragment.getSeltaDorPayment()?.imageBase64 ?: ""
            else -> fragment.getPixInformation()?.qrCode ?: ""
        }

        shareQrCode(context, encodedImage)
    }
}

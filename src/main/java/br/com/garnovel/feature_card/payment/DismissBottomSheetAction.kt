package br.com.garnovel.feature_card.payment

/**
 * Action that dismisses the QR Code bottom sheet.
 */
class DismissBottomSheetAction(
    private val fragment: PixPaymentFragment
) : () -> Unit {

    /**
     * Dismisses the bottom sheet and clears its reference.
     */
    override fun invoke() {
        // Allowing state loss lets the dismissal run even after the fragment state has been saved.
        fragment.qrCodeDialog?.dismissAllowingStateLoss()
        // Clearing the reference makes a repeated call do nothing.
        fragment.qrCodeDialog = null
    }
}

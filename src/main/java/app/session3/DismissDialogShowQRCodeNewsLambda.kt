/*
 * Dismisses the fragment's notice bottom sheet and clears its reference. It sends any exception to
 * handleError and turns off the QR code news preference.
 */
package app.session3

import br.com.garnovel.feature_card.card_management.HomeFragment

class DismissDialogShowQRCodeNewsLambda(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        fragment.apply {
            try {
                noticeBottomSheet?.dismissAllowingStateLoss().also { noticeBottomSheet = null }
            } catch (e: Exception) {
                handleError(e)
            }
            // This is written even when dismissal failed, because the catch block does not return.
            sessionViewModel.preferences.putBoolean("br.com.garnovel.ShowQRCodeNews", false)
        }
    }
}

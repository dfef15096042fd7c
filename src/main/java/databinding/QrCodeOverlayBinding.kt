package databinding

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The camera's QR code overlay: close button, the scanned mark, the scan frame and its text. */
class QrCodeOverlayBinding(
    private val rootView: ConstraintLayout,
    val eqrCloseButtonHolder: AppCompatImageButton,
    val eqrOkButtonHolder: AppCompatImageView,
    val eqrOverlayContainer: AppCompatImageView,
    val eqrOverlayText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

package databinding

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The camera's barcode overlay: close and type-the-barcode buttons, the card image, the scan frame and its instruction. */
class BarcodeOverlayBinding(
    private val rootView: ConstraintLayout,
    val closeButtonHolder: AppCompatImageButton,
    val enterBarcodeButton: MaterialButton,
    val ivCard: AppCompatImageView,
    val container: ConstraintLayout,
    val scanFrame: AppCompatImageView,
    val overlayInstructionText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

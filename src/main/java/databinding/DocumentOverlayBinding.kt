package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The camera's document overlay: the document frame, its title and the flip and take-photo buttons. */
class DocumentOverlayBinding(
    private val rootView: ConstraintLayout,
    val documentOverlayContainer: View,
    val documentOverlayTitle: AppCompatTextView,
    val flipCamera: AppCompatButton,
    val takePhoto: AppCompatButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

package databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The camera's face overlay: the face silhouette image. */
class FacialOverlayBinding(
    private val rootView: ConstraintLayout,
    val facialOverlayImage: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

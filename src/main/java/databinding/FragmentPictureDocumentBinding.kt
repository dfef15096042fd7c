package databinding

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import br.com.garnovel.uikit.widgets.camera.ui.GarnovelCustomCamera

/** The views of R.layout.fragment_picture_document: the back button and the capture camera. */
class FragmentPictureDocumentBinding(
    private val rootView: ConstraintLayout,
    val btnBack: AppCompatImageButton,
    val camera: GarnovelCustomCamera
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

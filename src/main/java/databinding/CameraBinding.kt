package databinding

import androidx.camera.view.PreviewView
import androidx.viewbinding.ViewBinding
import br.com.garnovel.uikit.widgets.camera.ui.GarnovelCustomCamera

/** The views of R.layout.custom_garnovel_camera, inflated into the camera widget: its four overlays and the preview. */
class CameraBinding(
    private val rootView: GarnovelCustomCamera,
    val barcodeOverlay: BarcodeOverlayBinding,
    val cameraDocumentOverlay: DocumentOverlayBinding,
    val cameraFacialOverlay: FacialOverlayBinding,
    val qrCodeOverlay: QrCodeOverlayBinding,
    val viewFinder: PreviewView
) : ViewBinding {
    override fun getRoot(): GarnovelCustomCamera = rootView
}

package bindings

import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of R.layout.dialog_zoom_picture: the close button and the web view that shows the picture. */
class ZoomPictureDialogBinding(
    private val rootView: ConstraintLayout,
    val buttonClose: AppCompatImageView,
    val webview: WebView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

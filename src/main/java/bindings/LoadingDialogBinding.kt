package bindings

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.CircularProgressIndicator

/** The views of R.layout.dialog_loading: the loading dialog's progress indicator. */
class LoadingDialogBinding(
    private val rootView: LinearLayoutCompat,
    val dialogProgressBar: CircularProgressIndicator
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

/*
 * Holds the barcode scanner layout's root and its camera widget, built by inflate from the layout.
 */
package databinding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import br.com.garnovel.uikit.widgets.camera.ui.GarnovelCustomCamera
import com.artech.eaplic.garnovel.R

/** The views of R.layout.fragment_barcode_scanner, the barcode scanner: its capture camera. */
class FragmentBarcodeScannerBinding(
    private val rootView: ConstraintLayout,
    val camera: GarnovelCustomCamera
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * The layout is inflated with no parent and is not attached, so the caller must add the
         * root to its own view tree. requireViewById throws if the layout has no view with id
         * camera.
         */
        fun inflate(inflater: LayoutInflater): FragmentBarcodeScannerBinding {
            val root = inflater.inflate(R.layout.fragment_barcode_scanner, null, false) as ConstraintLayout
            return FragmentBarcodeScannerBinding(root, root.requireViewById<GarnovelCustomCamera>(R.id.camera))
        }
    }
}

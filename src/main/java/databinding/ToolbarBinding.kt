/*
 * Holds the biometric toolbar's back button and container views.
 */
package databinding

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import br.com.garnovel.uikit.widgets.GarnovelBiometricToolbar

/** The views of R.layout.custom_garnovel_biometric_toolbar, inflated into the toolbar itself. */
class ToolbarBinding(
    private val rootView: GarnovelBiometricToolbar,
    val btnBack: AppCompatImageButton,
    val container: ConstraintLayout
) : ViewBinding {
    /**
     * Returns the toolbar widget passed as rootView, typed as the toolbar rather than as a plain
     * layout.
     */
    override fun getRoot(): GarnovelBiometricToolbar = rootView
}

/*
 * Serves as the lazy initializer for the toolbar's binding: it inflates the custom layout directly
 * into the toolbar, then looks up the views it needs. If btnBack, btnClose, container or llHelp is
 * missing, it fails fast with an exception that names the resource. Only the toolbar, btnBack and
 * container go into the binding.
 */
package br.com.garnovel.uikit.widgets

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.artech.eaplic.garnovel.R
import databinding.ToolbarBinding

internal class ToolbarBindingFactory(
    private val context: Context,
    private val toolbar: GarnovelBiometricToolbar,
) : () -> ToolbarBinding {
    
    override fun invoke(): ToolbarBinding {
        // Passing the toolbar as root attaches the inflated views to it, so findViewById on the
        // toolbar can find them.
        LayoutInflater.from(context).inflate(R.layout.custom_garnovel_biometric_toolbar, toolbar)
        val btnBack = toolbar.findViewById<AppCompatImageButton>(R.id.btnBack)
            ?: throwMissedViewException(R.id.btnBack)
        val btnClose = toolbar.findViewById<AppCompatImageView>(R.id.btnClose)
            ?: throwMissedViewException(R.id.btnClose)
        val container = toolbar.findViewById<ConstraintLayout>(com.jalvolia.sdk.R.id.container)
            ?: throwMissedViewException(com.jalvolia.sdk.R.id.container)
        val llHelp = toolbar.findViewById<LinearLayoutCompat?>(R.id.llHelp)
            ?: throwMissedViewException(R.id.llHelp)
        
        return ToolbarBinding(
            toolbar,
            btnBack,
            container
        )
    }
    
    /**
     * Returning Nothing lets each elvis branch type-check. If the id is unknown, getResourceName
     * throws Resources.NotFoundException.
     */
    private fun throwMissedViewException(id: Int): Nothing {
        val resourceName = toolbar.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

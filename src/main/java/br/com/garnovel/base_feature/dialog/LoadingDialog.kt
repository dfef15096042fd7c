/*
 * Builds a full-screen, non-cancelable loading dialog on top of BaseDialog. createBinding inflates
 * the layout and checks its required child views by hand. Each time the dialog starts, onStart
 * sizes and styles the window.
 */
package br.com.garnovel.base_feature.dialog

import android.view.View
import androidx.viewbinding.ViewBindings
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.LoadingDialogBinding
import br.com.garnovel.base_feature.core.BaseDialog
import com.artech.eaplic.garnovel.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.fragments.hide
import androidx.viewbinding.ViewBinding
import insets.setLightStatusBars

class LoadingDialog : BaseDialog<ViewBinding>() {
    val prebound: Boolean = true

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_loading, null, false)
        // Binds the required child views, reporting the first one that is missing
        var missingId = R.id.dialogProgressBar
        val dialogProgressBar = ViewBindings.findChildViewById<View>(view, R.id.dialogProgressBar) as CircularProgressIndicator?
        if (dialogProgressBar != null) {
            missingId = R.id.llLoading
            // llLoading is only checked for presence; the binding keeps just the root and the
            // progress bar.
            if (ViewBindings.findChildViewById<View>(view, R.id.llLoading) as ConstraintLayout? != null) {
                return LoadingDialogBinding(view as LinearLayoutCompat, dialogProgressBar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()

        if (!prebound) {
            if (binding == null) {
                binding = createBinding(layoutInflater)
            }
            (binding!! as LoadingDialogBinding).dialogProgressBar.hide()
        }

        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The user cannot cancel the dialog by pressing back or touching outside it, so it
            // closes only when code dismisses it.
            dialog?.setCancelable(false)
            setBackgroundDrawableResource(android.R.color.transparent)
            // API 30 and up set light status bar icons through the insets controller; older
            // versions fall back to the translucent status flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.windowInsetsController!!.setLightStatusBars()
            } else {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }

            statusBarColor = resources.getColor(R.color.brand_primary_darkest, null)
            // Reassigning attributes makes the window apply the changes above.
            attributes = attributes
        }
    }
}

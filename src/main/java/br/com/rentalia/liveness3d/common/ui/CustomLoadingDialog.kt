package br.com.rentalia.liveness3d.common.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import br.com.rentalia.liveness3d.data.model.LoadingType3D
import com.artech.eaplic.garnovel.R

/**
 * The full-screen loading shown while the liveness session starts: the loading layout (the same
 * views as the hybrid capture screen: background, image and spinner), with either the image
 * (ACTIVITY_INDICATOR) or the spinner (SPINNER) visible. It cannot be cancelled by the user.
 */
class CustomLoadingDialog(context: Context) : Dialog(context) {

    /**
     * The spinner's tint, as set by the caller before it colours the spinner.
     */
    var spinnerColor: Int = Color.BLACK

    init {
        setContentView(R.layout.activity_hybrid)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setLoadingType(type: LoadingType3D) {
        val showImage = type == LoadingType3D.ACTIVITY_INDICATOR
        findViewById<ImageView>(R.id.loading_image_liveness)?.visibility =
            if (showImage) View.VISIBLE else View.GONE
        findViewById<ProgressBar>(R.id.loading_spinner_liveness)?.visibility =
            if (showImage) View.GONE else View.VISIBLE
    }
}

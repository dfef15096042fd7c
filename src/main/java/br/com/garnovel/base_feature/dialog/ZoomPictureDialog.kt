/*
 * Shows a picture in a zoomable WebView with a close button. The picture comes from a PictureArgs
 * parcelable under the "args" argument key, read lazily on first use. onCreateDialog inflates and
 * checks the layout and stores the binding, onStart encodes the bitmap into HTML and loads it into
 * the WebView, and onDestroyView clears the binding. onStart depends on the binding that
 * onCreateDialog created.
 */
package br.com.garnovel.base_feature.dialog

import android.view.View
import androidx.viewbinding.ViewBindings
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ZoomPictureDialogBinding
import com.artech.eaplic.garnovel.R
import com.google.android.material.card.MaterialCardView
import extensions.getParcelableCompat
import java.io.ByteArrayOutputStream
import app.maintenance.PictureArgs

class ZoomPictureDialog : BaseFullScreenDialog() {
    /**
     * Falls back to PictureArgs(null) when the argument is missing, so onStart still runs without
     * a picture.
     */
    private val argsLazy by lazy {
        getParcelableCompat(arguments, "args", PictureArgs::class.java) ?: PictureArgs(null)
    }
    private var binding: ZoomPictureDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_zoom_picture, null, false)
        // Binds the required child views, reporting the first one that is missing
        var missingId = R.id.buttonClose
        val buttonClose = ViewBindings.findChildViewById<View>(view, R.id.buttonClose) as AppCompatImageView?
        if (buttonClose != null) {
            missingId = R.id.cardView
            if (ViewBindings.findChildViewById<View>(view, R.id.cardView) as MaterialCardView? != null) {
                missingId = R.id.webview
                val webview = ViewBindings.findChildViewById<View>(view, R.id.webview) as WebView?
                if (webview != null) {
                    binding = ZoomPictureDialogBinding(view as ConstraintLayout, buttonClose, webview)
                    // The inflated root becomes the content of a plain AlertDialog built on the
                    // host activity.
                    return AlertDialog.Builder(requireActivity())
                        .setView(binding!!.root)
                        .create()
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        context?.apply {
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 has no effect; a null picture leaves
            // the stream empty.
            argsLazy.picture?.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val byteArray = stream.toByteArray()

            val encodedImage =
                Base64.encodeToString(byteArray, Base64.DEFAULT)

            // The Base64 PNG is embedded as a data URI, so the page carries the image inline and
            // needs no separate file for it.
            val data = "<html><body><img src='{IMAGE_PLACEHOLDER}' /></body></html>".replace(
                "{IMAGE_PLACEHOLDER}",
                "data:image/png;base64,$encodedImage"
            )

            binding!!.run {
                webview.run {
                    // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
                    settings.builtInZoomControls = true
                    settings.displayZoomControls = false
                    loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", "");
                }
            }
        }

        binding!!.run {
            buttonClose.setOnClickListener {
                dialog?.dismiss()
            }
        }

        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes = attributes
        }
    }

    companion object {
        const val initialZoom = 0
    }
}

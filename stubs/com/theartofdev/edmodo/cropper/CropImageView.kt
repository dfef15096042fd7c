// Stand-in for the image cropper com.theartofdev.edmodo.cropper.CropImageView, which no registry here serves (see
// README, "stubs/"). It shows the picture and hands back the crop window, the largest centred rectangle of the chosen
// aspect ratio, as a new bitmap.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.util.concurrent.Executors

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun interface OnSetImageUriCompleteListener {
        fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?)
    }

    private var bitmap: Bitmap? = null
    private var aspectX = 1
    private var aspectY = 1
    private var cropRect = Rect()
    private var autoZoomEnabled = true
    private var onSetImageUriComplete: OnSetImageUriCompleteListener? = null

    /** The picture inside the crop window, or null before a picture is set. */
    val croppedImage: Bitmap?
        get() = bitmap?.let { Bitmap.createBitmap(it, cropRect.left, cropRect.top, cropRect.width(), cropRect.height()) }

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        aspectX = aspectRatioX
        aspectY = aspectRatioY
        resetCropRect()
    }

    fun setAutoZoomEnabled(autoZoomEnabled: Boolean) {
        this.autoZoomEnabled = autoZoomEnabled
    }

    fun setOnSetImageUriCompleteListener(listener: OnSetImageUriCompleteListener?) {
        onSetImageUriComplete = listener
    }

    /** Reads the picture off the main thread, shows it, then tells the listener. */
    fun setImageUriAsync(uri: Uri) {
        val main = Handler(Looper.getMainLooper())
        Executors.newSingleThreadExecutor().execute {
            val result = runCatching {
                context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
                    ?: throw IllegalArgumentException("not a picture: $uri")
            }
            main.post {
                result.onSuccess {
                    bitmap = it
                    setImageBitmap(it)
                    resetCropRect()
                }
                onSetImageUriComplete?.onSetImageUriComplete(this, uri, result.exceptionOrNull() as? Exception)
            }
        }
    }

    /** Puts the crop window back to the largest centred rectangle of the aspect ratio. */
    fun resetCropRect() {
        val picture = bitmap ?: return
        val width = minOf(picture.width, picture.height * aspectX / aspectY).coerceAtLeast(1)
        val height = minOf(picture.height, width * aspectY / aspectX).coerceAtLeast(1)
        val left = (picture.width - width) / 2
        val top = (picture.height - height) / 2
        cropRect = Rect(left, top, left + width, top + height)
    }
}

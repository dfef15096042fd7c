/*
 * Turns a captured image into an upright Bitmap by decoding the bytes of its first plane and
 * rotating them by the capture's rotation. It passes the result to onImage, or null if decoding
 * fails, and sends capture errors to onError.
 */
package app.scanner

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer

internal class CapturedImageCallback(
    private val onImage: (Bitmap?) -> Unit,
    private val onError: (Exception) -> Unit
) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        val buffer: ByteBuffer = image.planes[0].buffer.apply { rewind() }
        val bytes = ByteArray(buffer.capacity())

        buffer.get(bytes)
        val captured = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val rotation = image.imageInfo.rotationDegrees
        // The rotation is read before closing because the proxy must not be used once it is
        // closed.
        image.close()
        val rotated = captured?.let { Bitmap.createBitmap(it, 0, 0, it.width, it.height, Matrix().apply { postRotate(rotation.toFloat()) }, false) }
        onImage.invoke(rotated)
    }

    override fun onError(exception: ImageCaptureException) {
        onError.invoke(exception)
    }
}

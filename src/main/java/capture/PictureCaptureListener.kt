package capture

import android.graphics.Bitmap

/** Told by the capture camera when a capture starts and when its pictures are taken. */
interface PictureCaptureListener {
    fun onCaptureStart()

    fun onPicturesCaptured(pictures: List<Bitmap>?)
}

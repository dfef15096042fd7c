/*
 * Exposes the selfie screen's image steps (flipping, Base64 encoding and frame decoding) as static
 * calls that forward directly to BitmapUtils. It holds no state, and @JvmStatic lets Java code
 * call them directly on ImageUtils.
 */
package io.unico.sdk.capture

import android.content.Context
import android.graphics.Bitmap
import android.media.Image

/** The selfie screen's image steps (SelfieXActivity), done by [BitmapUtils]. */
object ImageUtils {
    @JvmStatic
    fun transformBitmap(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap =
        BitmapUtils.flip(bitmap, horizontal, vertical)

    @JvmStatic
    fun encodeBitmap(bitmap: Bitmap, recycle: Boolean): String? = BitmapUtils.toBase64(bitmap, recycle)

    @JvmStatic
    fun toBitmap(image: Image, mirrored: Boolean, context: Context): Bitmap =
        BitmapUtils.fromImage(image, mirrored, context)
}

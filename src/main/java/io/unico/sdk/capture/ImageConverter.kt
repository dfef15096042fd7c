/*
 * Turns a camera Image into a Bitmap and encodes bitmaps as Base64, holding no state. JPEG frames
 * are decoded straight from their first plane. Other frames are treated as three-plane YUV,
 * repacked into NV21, compressed to JPEG at quality 100 and decoded from that. convertImage and
 * toEncodedString only forward to BitmapUtils.
 */
package io.unico.sdk.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import java.io.ByteArrayOutputStream

/** Turns camera frames into bitmaps and bitmaps into Base64 text (BitmapUtils, DocumentXActivity). */
object ImageConverter {

    /** Decodes a JPEG or YUV_420_888 camera frame into a bitmap. */
    @JvmStatic
    fun toBitmap(image: Image, context: Context): Bitmap {
        // A JPEG frame holds the whole compressed picture in plane 0, so its remaining bytes
        // decode directly.
        if (image.format == ImageFormat.JPEG) {
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        // BitmapFactory cannot read raw YUV, so the frame goes through an in-memory JPEG first.
        val nv21 = toNv21(image)
        val stream = ByteArrayOutputStream()
        YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
            .compressToJpeg(Rect(0, 0, image.width, image.height), 100, stream)
        val jpeg = stream.toByteArray()
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
    }

    @JvmStatic
    fun convertImage(image: Image, mirrored: Boolean, context: Context): Bitmap =
        BitmapUtils.fromImage(image, mirrored, context)

    @JvmStatic
    fun toEncodedString(bitmap: Bitmap, recycle: Boolean): String? = BitmapUtils.toBase64(bitmap, recycle)

    private fun toNv21(image: Image): ByteArray {
        val width = image.width
        val height = image.height
        // NV21 has a full-size Y plane followed by interleaved V and U at quarter size. For a 4x2
        // frame, that is 8 Y bytes plus 4 chroma bytes, and 4*2*3/2 = 12.
        val nv21 = ByteArray(width * height * 3 / 2)
        val yPlane = image.planes[0]
        var offset = 0
        for (row in 0 until height) {
            for (col in 0 until width) {
                // Indexing by rowStride and pixelStride skips any row padding and packs Y samples
                // tightly.
                nv21[offset++] = yPlane.buffer.get(row * yPlane.rowStride + col * yPlane.pixelStride)
            }
        }
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                // NV21 requires V before U in each chroma pair.
                nv21[offset++] = vPlane.buffer.get(row * vPlane.rowStride + col * vPlane.pixelStride)
                nv21[offset++] = uPlane.buffer.get(row * uPlane.rowStride + col * uPlane.pixelStride)
            }
        }
        return nv21
    }
}

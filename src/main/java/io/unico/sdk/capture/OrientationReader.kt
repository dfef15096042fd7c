package io.unico.sdk.capture

import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream

/** Reads the rotation in degrees (0, 90, 180 or 270) that a JPEG's EXIF orientation asks for. */
object OrientationReader {
    @JvmStatic
    fun readRotation(jpeg: ByteArray): Int =
        ExifInterface(ByteArrayInputStream(jpeg)).rotationDegrees
}

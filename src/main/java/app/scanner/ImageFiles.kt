/*
 * Saves bitmaps as JPEG files in app-private storage and shrinks large JPEGs into the cache.
 * saveBitmap writes <name>.jpeg at quality 25, and getFile names that same file.
 * loadCompressedImage reads the file back through compressImage.
 */
package app.scanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

object ImageFiles {
    fun compressImage(context: Context?, imageFile: File): File {
        // A missing file has length 0, so it is returned unchanged and context is never used.
        var file = imageFile

        // Re-encodes the image into the cache directory until it is below 800000 bytes
        while (file.length() >= 800_000L) {
            val compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
            // Every pass writes to cache/images under the input's own name, so later passes decode
            // and overwrite that same copy at quality 80.
            val filePath: String =
                context!!.cacheDir.path + File.separator + "images" + File.separator + file.name

            val imageDirectory = File(filePath).parentFile

            if (!imageDirectory.exists()) {
                imageDirectory.mkdirs()
            }

            var fos: FileOutputStream? = null
            val bitmap = BitmapFactory.decodeFile(file.path)

            try {
                fos = FileOutputStream(filePath)
                bitmap.compress(compressFormat, 80, fos)
            } finally {
                fos?.apply {
                    flush()
                    close()
                }
            }

            file = File(filePath)
        }

        return file
    }

    fun loadCompressedImage(context: Context?, imageFileName: String): File? {
        return try {
            val file: File? = compressImage(context, File(context?.filesDir, "$imageFileName.jpeg"))
            file
        } catch (e: Exception) {
            null
        }
    }

    fun saveBitmap(context: Context?, bitmap: Bitmap?, imageFileName: String) {
        // With a null context nothing is written, and use closes the stream even if compress
        // throws.
        context?.openFileOutput("$imageFileName.jpeg", Context.MODE_PRIVATE).use {
            if (it != null && bitmap != null) {
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    25,
                    it
                )
            }
        }

        context?.filesDir?.absolutePath
    }

    /**
     * The file that saveBitmap writes for imageFileName; it may not exist yet.
     */
    fun getFile(context: Context?, imageFileName: String): File =
        File(context?.filesDir, "$imageFileName.jpeg")
}

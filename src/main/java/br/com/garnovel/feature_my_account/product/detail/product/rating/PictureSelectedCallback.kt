/*
 * Handles a picked image URI in two steps: it first reports the URI string for display, then
 * decodes the image, recompresses it as JPEG and reports the result Base64-encoded. A null URI
 * sends nothing. A null screen context sends only the URI action.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import java.io.ByteArrayOutputStream

class PictureSelectedCallback(
    private val callback: (ProductRatingAction) -> Unit,
    private val screen: ProductRatingScreen
): (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        uri?.let { nonNullUri ->
            callback(
                ProductRatingAction.ChangeViewProductImageValue(nonNullUri.toString())
            )

            screen.context?.let {
                // API 28 and above decode through ImageDecoder, and older versions fall back to
                // MediaStore's getBitmap.
                val bitmap = when (Build.VERSION.SDK_INT >= 28) {
                    true -> {
                        val src = ImageDecoder.createSource(it.contentResolver, nonNullUri)
                        ImageDecoder.decodeBitmap(src)
                    }
                    else -> MediaStore.Images.Media.getBitmap(it.contentResolver, nonNullUri)
                }

                val stream = ByteArrayOutputStream()
                // The second argument is JPEG quality on a 0 to 100 scale, so 25 gives up detail
                // for a smaller Base64 payload.
                bitmap?.compress(
                    Bitmap.CompressFormat.JPEG,
                    25,
                    stream
                )
                val byteArray = stream.toByteArray()
                val base64 = Base64.encodeToString(byteArray, Base64.DEFAULT)
                callback(
                    ProductRatingAction.ChangeImageBase64(base64)
                )
            }
        }
    }
}

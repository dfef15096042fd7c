/*
 * Decodes a Base64 QR code image, saves it through ImageFiles under the name "qrcode", loads that
 * stored file back and shares it as a FileProvider URI through the system chooser.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import app.scanner.ImageFiles
import androidx.core.content.ContextCompat

fun shareQrCode(
    context: Context?,
    qrCode: String
) {

    val qrcodeByteArray = Base64.decode(qrCode, Base64.DEFAULT)

    val qrCodeBitmap = BitmapFactory.decodeByteArray(qrcodeByteArray, 0, qrcodeByteArray.size)

    // With no context nothing is saved, the stream extra is null and the chooser is never started.
    val imageUri: Uri? = if (context != null) {
        ImageFiles.saveBitmap(context, qrCodeBitmap, "qrcode")

        val qrCodeImage = ImageFiles.loadCompressedImage(
            context = context,
            imageFileName = "qrcode"
        )

        // If the stored image cannot be loaded, the URI stays null and the share intent carries no
        // file.
        qrCodeImage?.let { image ->
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                image
            )
        }
    } else {
        null
    }

    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_STREAM, imageUri)
        type = "image/*"
    }
    val chooser = Intent.createChooser(
        shareIntent,
        "QR Code"
    )
    if (context != null) {
        ContextCompat.startActivity(
            context,
            chooser,
            null
        )
    }
}

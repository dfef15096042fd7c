/*
 * Shows an invoice PDF in a bottom sheet and offers one action on it: share raw PDF bytes through
 * a system chooser, or save Base64-encoded PDF content to the Downloads area. newInstance packs
 * the inputs into a Parcelable Args under the "args" key, and the lazy args property unpacks them
 * on first use for both the preview and the button. Sheet stacks Header, the PDFView preview and
 * ActionButton in a Scaffold. Header's close icon and the action button both call dismiss(), which
 * reaches onDismiss and then dismissListener, and onResume expands the sheet each time it resumes.
 */
package app.callbacks

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Base64
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.artech.eaplic.garnovel.R
import com.github.barteksc.pdfviewer.PDFView
import app.ui3.ActionButton as TextIconButton
import app.scanner.ImageFiles
import app.fragments.expandBottomSheet
import app.fragments.getParcelableCompat
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import compose.sheet.ComposeBottomSheet
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Arrays

class InvoicePdfBottomSheet() : ComposeBottomSheet() {
    /**
     * Set only through newInstance and kept on this instance, not in the arguments Bundle, so a
     * sheet rebuilt from its arguments alone starts with it null.
     */
    var dismissListener: (() -> Unit)? = null
    /**
     * Reads the Bundle once, on first access to args; a missing entry gives an empty Args, so
     * nothing is previewed and the button only logs and dismisses.
     */
    private val argsLazy = lazy {
        getParcelableCompat(arguments, "args", Args::class.java) ?: Args()
    }

    @Composable
    override fun renderContent() {
        Sheet()
    }

    @Composable
    private fun Header() {
        Column(
            modifier = Modifier
                .background(LocalAppColors.current.neutral.gray5, RectangleShape),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            ) {
                // The heading always uses the invoice string resource; Args.title is not read
                // anywhere in this sheet.
                Text(
                    stringResource(R.string.invoice),
                    modifier = Modifier.align(Alignment.TopCenter),
                    style = LocalAppTypography.current.bold.heading.copy(color = LocalAppColors.current.primary.main),
                    textAlign = TextAlign.Center
                )
                Icon(
                    painterResource(R.drawable.icon_outline_close_medium_light),
                    stringResource(R.string.invoice),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        // Closes the sheet on tap, without a ripple
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { dismiss() }
                        },
                    tint = LocalAppColors.current.primary.medium
                )
            }
            Divider(color = LocalAppColors.current.primary.dark)
        }
    }

    /**
     * The content lambda ignores Scaffold's padding value, so PdfPreview is not inset by the bars;
     * the annotation silences the lint warning for that.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    private fun Sheet() {
        Scaffold(
            topBar = { Header() },
            bottomBar = { ActionButton() }
        ) {
            PdfPreview()
        }
    }

    @Composable
    private fun PdfPreview() {
        // factory runs once per view, but update runs again on recomposition and calls load() each
        // time. If both content and contentBase64 are set, both are loaded in turn, raw bytes
        // first.
        AndroidView(
            factory = PdfViewFactory,
            update = { view ->
                args.content?.let { view.fromBytes(it).load() }
                args.contentBase64?.let { view.fromBytes(Base64.decode(it, Base64.DEFAULT)).load() }
            },
            modifier = Modifier
                .fillMaxWidth(1F)
                .fillMaxHeight(0.8F),
        )
    }

    @Composable
    private fun ActionButton() {
        // Chooses the label and icon: a null or blank contentBase64 (for example "" or "  ") gives
        // the share variant, and any non-blank text gives the download variant.
        val shareAction = args.contentBase64 == null || args.contentBase64?.isBlank() == true
        val label =
            if (shareAction) stringResource(R.string.share_with) else stringResource(R.string.download_invoice)

        Column(modifier = Modifier.background(LocalAppColors.current.tint, RectangleShape)) {
            Divider(color = LocalAppColors.current.primary.dark)
            // Horizontal padding is 32dp in share mode and 16dp in download mode.
            TextIconButton(
                modifier = Modifier.padding(vertical = 16.dp, horizontal = if (shareAction) 32.dp else 16.dp),
                text = label,
                enabled = true,
                onClick = {
                    logButtonClick("share_invoice_button")

                    dismiss()
                    args.content?.let { pdfBytes ->
                        // Crear el archivo PDF en la memoria interna
                        context?.openFileOutput(
                            getString(R.string.invoice) + ".pdf",
                            Context.MODE_PRIVATE
                        )?.use {
                            it.write(pdfBytes)
                        }
                        val path: String? = context?.filesDir?.absolutePath
                        // Any exception from the compression step yields null, which leaves
                        // exposedUri null; the chooser still opens with a null stream extra.
                        val compressedFile = try {
                            ImageFiles.compressImage(
                                context,
                                File(
                                    context?.filesDir,
                                    getString(R.string.invoice) + ".pdf"
                                )
                            )
                        } catch (e: Exception) {
                            null
                        }
                        // The authority must match a FileProvider entry in the manifest;
                        // getUriForFile throws IllegalArgumentException for a file outside that
                        // provider's configured paths.
                        val authority = "${context?.packageName}.fileprovider"
                        // Uri me permite compartir un archivo entre el proveedor de mi aplicación y otras aplicaciones
                        val exposedUri =
                            compressedFile?.let { context?.let { currentContext -> FileProvider.getUriForFile(currentContext, authority, compressedFile) } }
                        // Crear intenciom para compartir el archivo PDF
                        val intent = Intent().apply {
                            action =
                                Intent.ACTION_SEND                              // Acción para enviar datos
                            putExtra(
                                Intent.EXTRA_STREAM,
                                exposedUri
                            )   // uri del archivo a compartir
                            type = getString(R.string.invoice_pdf_mime_type)                                // el tipo de mime type para el intent
                        }
                        context?.grantUriPermission("android", exposedUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

                        val chooserIntent = Intent.createChooser(intent, getString(R.string.invoice))
                        // startActivity is skipped when the fragment has no context; no options
                        // Bundle is passed.
                        context?.let { ContextCompat.startActivity(it, chooserIntent, null) }
                    }
                    args.contentBase64?.let {
                        // Throws IllegalArgumentException on malformed Base64; PdfPreview decodes
                        // the same string with the same flags.
                        val fileContents = Base64.decode(args.contentBase64, Base64.DEFAULT)
                        // The app-specific external directory needs no storage permission, and
                        // files there are removed with the app.
                        val downloadsDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        val file = File(downloadsDir, getString(R.string.invoice_pdf_title))
                        val fileName = getString(R.string.invoice_pdf_title)
                        val pdfMimeType = getString(R.string.invoice_pdf_mime_type)

                        // On Android 10 (Q) and later the bytes are written twice: to the
                        // app-specific file and, through MediaStore, to the shared Downloads
                        // collection. Older versions write only the app-specific file. Both
                        // branches then register that file with DownloadManager.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file.writeBytes(fileContents)
                            val values = ContentValues().apply {
                                put(MediaStore.Downloads.TITLE, fileName)
                                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                                put(MediaStore.Downloads.MIME_TYPE, pdfMimeType)
                                // file.length() is read after writeBytes, so SIZE is the decoded
                                // byte count.
                                put(MediaStore.Downloads.SIZE, file.length())
                                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                            }

                            val resolver = requireContext().contentResolver
                            // insert can return null; then the let block is skipped and only the
                            // app-specific copy exists.
                            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)

                            uri?.let {
                                val outputStream: OutputStream? = resolver.openOutputStream(uri)
                                outputStream?.use { stream -> stream.write(fileContents) }
                            }

                            // Notificar al administrador de descargas
                            saveToDownloads(file, fileName, pdfMimeType)
                        } else {
                            // use closes the stream even if write throws.
                            val fos = FileOutputStream(file)
                            fos.use { stream -> stream.write(fileContents) }

                            // Notificar al administrador de descargas
                            saveToDownloads(file, fileName, pdfMimeType)
                        }
                    }
                },
                startIcon = if (shareAction) R.drawable.icon_outline_share else R.drawable.icon_outline_download
            )
        }
    }

    /**
     * Registers an already-written file with DownloadManager, using fileName as both title and
     * description, allowing media scanning and showing a completion notification. The path and
     * length come from the app-specific file, not from the MediaStore copy.
     */
    private fun saveToDownloads(file: File, fileName: String, mimeType: String) {
        val downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.addCompletedDownload(
            fileName,
            fileName,
            true,
            mimeType,
            file.path,
            file.length(),
            true
        )
    }

    companion object {
        fun newInstance(
            title: String = "",
            content: ByteArray? = null,
            contentBase64: String? = null,
            dismissListener: (() -> Unit)? = null,
        ): InvoicePdfBottomSheet {
            // The positional order here is content, title, contentBase64, which differs from
            // newInstance's parameter order.
            val args = Args(content, title, contentBase64)
            return InvoicePdfBottomSheet().apply {
                arguments = Bundle().apply {
                    // The key must stay "args" to match the lookup in argsLazy.
                    putParcelable("args", args)
                }
                this.dismissListener = dismissListener
            }
        }

        /**
         * equals, hashCode and toString are written by hand because a data class would compare the
         * ByteArray by reference.
         */
        data class Args(
            val content: ByteArray? = null,
            val title: String = "",
            val contentBase64: String? = null,
        ) : Parcelable {

            /**
             * Written as title, content, contentBase64; createFromParcel must read in exactly this
             * order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeByteArray(content)
                parcel.writeString(contentBase64)
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as Args

                if (title != other.title) return false
                // Compares bytes by value: two Args with equal but distinct arrays are equal, and
                // two null arrays also count as equal.
                if (content != null) {
                    if (other.content == null) return false
                    if (!content.contentEquals(other.content)) return false
                } else if (other.content != null) return false
                if (contentBase64 != other.contentBase64) return false

                return true
            }

            /**
             * Uses the usual 31-multiplier scheme, with contentHashCode so it agrees with the
             * by-value equals above.
             */
            override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + (content?.contentHashCode() ?: 0)
                result = 31 * result + (contentBase64?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                // Prints every byte of content, so a large PDF yields a very long string.
                return "Args(title=$title, content=${Arrays.toString(content)}, contentBase64=$contentBase64)"
            }

            companion object CREATOR : Parcelable.Creator<Args> {
                override fun createFromParcel(parcel: Parcel): Args {
                    // The title is never null when written, since the property is a non-null
                    // String, so the !! holds for parcels produced by writeToParcel.
                    val title = parcel.readString()!!
                    // Returns null when a null array was written, preserving the difference
                    // between no content and empty content.
                    val content = parcel.createByteArray()
                    val contentBase64 = parcel.readString()
                    return Args(content, title, contentBase64)
                }

                override fun newArray(size: Int): Array<Args?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Every read goes through argsLazy, so the Bundle is parsed only once per instance.
     */
    val args: Args
        get() = argsLazy.value

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss, both for the close icon and for the action button, since
        // both call dismiss().
        dismissListener?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the sheet reopens fully expanded after returning from the
        // chooser or another app.
        expandBottomSheet()
    }

    /**
     * A single shared object serves as the AndroidView factory; each call builds a new PDFView
     * with no XML attributes.
     */
    private object PdfViewFactory : Function1<Context, PDFView> {
        override fun invoke(context: Context): PDFView {
            return PDFView(context, null)
        }
    }

}

/*
 * Shows one term document as a PDF inside a bottom sheet. newInstance picks a term by status and
 * stores its type and content as parcelable Args under the "args" key. It keeps the status, the
 * term list and the close callback in plain fields. The top bar chooses its heading from the
 * status, and the body decodes Args.content from Base64 into a PDFView. The close icon and
 * dismissal both call onClose, and each resume expands the sheet.
 */
package app.terms

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.artech.eaplic.garnovel.R
import com.github.barteksc.pdfviewer.PDFView
import app.fragments.ArgumentsHelper
import app.fragments.expandBottomSheet
import kotlinx.parcelize.Parcelize
import service.model.TermModel
import service.model.ValidityStatus
import compose.sheet.ComposeBottomSheet
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class TermsDialogFragment : ComposeBottomSheet() {

    companion object Factory {
        fun newInstance(
            term: List<TermModel>,
            type: ValidityStatus,
            onClose: (() -> Unit)?
        ): TermsDialogFragment {
            // A CANCELLED status picks the last term and every other status the first. A null
            // result gives an empty title and null content.
            val selectedTerm = if (type == ValidityStatus.CANCELLED) {
                term.lastOrNull()
            } else {
                term.firstOrNull()
            }

            val title = selectedTerm?.termType.orEmpty()
            // bytes travels as the content string that PdfContent later decodes from Base64; a
            // missing term leaves it null, so no PDF loads.
            val byteArray = selectedTerm?.bytes

            val fragment = TermsDialogFragment()
            fragment.arguments = Bundle().apply {
                // This key must match the one the lazy args property reads back.
                putParcelable("args", Args(title, byteArray))
            }
            // Status, list and callback are set on this instance only, not in the bundle, so a
            // fragment the system rebuilds from its arguments starts with all three null.
            fragment.resultType = type
            fragment.terms = term
            fragment.onClose = onClose
            return fragment
        }

        /**
         * The defaults, an empty title and no content, also serve as the fallback when the
         * arguments hold no Args.
         */
        @Parcelize
        data class Args(
            val title: String = "",
            val content: String? = null
        ) : Parcelable
    }

    /**
     * Read once, on first access; a missing bundle or entry yields default Args, and PdfContent
     * then loads nothing.
     */
    private val args: Factory.Args by lazy {
        ArgumentsHelper.get(arguments, "args", Factory.Args::class.java) ?: Factory.Args()
    }

    private var terms: List<TermModel>? = null
    /**
     * Null or any status other than CANCELLED gives the term_adheson heading in TitleBar.
     */
    private var resultType: ValidityStatus? = null

    private var onClose: (() -> Unit)? = null

    @Composable
    override fun renderContent() = Scaffold()

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun Scaffold() {
        // The padding passed to the content lambda is not applied, which is why the lint check is
        // suppressed on this method.
        Scaffold(topBar = { TitleBar() }) { PdfContent() }
    }

    @Composable
    fun TitleBar() {
        Column(
            modifier = Modifier.background(
                color = LocalAppColors.current.neutral.background,
                shape = RectangleShape
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                val topBarTitle = if (resultType == ValidityStatus.CANCELLED) {
                    stringResource(id = R.string.term_cancellation)
                } else {
                    stringResource(id = R.string.term_adheson)
                }

                // Weights 0.9 and 0.1 give the heading nine tenths of the row width and the close
                // icon the rest.
                Text(
                    text = topBarTitle,
                    modifier = Modifier.weight(0.9f),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.bold.size16.copy(color = LocalAppColors.current.primary.lightest)
                )

                Icon(
                    painter = painterResource(id = R.drawable.icon_outline_close_medium_light),
                    contentDescription = null,
                    tint = LocalAppColors.current.primary.medium,
                    modifier = Modifier
                        .weight(0.1f)
                        .composed {
                            // composed lets remember keep one interaction source for each use of
                            // this modifier; a null indication shows no ripple. A tap logs "close"
                            // and then calls onClose if one is set.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    logButtonClick("close")
                                    onClose?.invoke()
                                }
                            )
                        }
                )
            }
            Divider(color = LocalAppColors.current.primary.dark)
        }
    }

    @Composable
    fun PdfContent() {
        // The view is built once in factory. The update block decodes content, when there is one,
        // as Base64 and reloads the PDF on each update pass. Height is capped at 70% of the
        // available space.
        AndroidView(
            factory = { context -> PDFView(context, null) },
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.7f)
        ) { pdfView -> args.content?.let { pdfView.fromBytes(Base64.decode(it, Base64.DEFAULT)).load() } }
    }

    /**
     * Runs the base dismissal first, then the optional callback, so onClose is reached on
     * dismissal as well as from the close icon.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose?.invoke()
    }

    /**
     * Expanding on every resume opens the sheet fully, including when the user comes back from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        expandBottomSheet()
    }
}

/*
 * Shows a bottom sheet with a title from the fragment arguments and a body of HTML fetched through
 * TermsViewModel and rendered in a WebView. The factory packs title and type into a parcelable
 * Args under "args", and args reads them back lazily. renderContent starts the load, then draws
 * the title bar and web view. When the terms resource arrives, its data goes into the html state,
 * and the AndroidView update block encodes that string and reloads the page. Any dismissal runs
 * the stored callback first.
 */
package app.terms

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.fragments.ArgumentsHelper
import app.theme2.BoldTypography
import app.theme2.PrimaryPalette
import com.artech.eaplic.garnovel.R
import base.ResourceObserver
import compose.sheet.ComposeBottomSheet
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel

class HtmlDialogFragment : ComposeBottomSheet() {

    companion object Factory {
        fun newInstance(
            title: String,
            type: String,
            callback: (() -> Unit)?
        ): HtmlDialogFragment {
            return HtmlDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("args", Factory.Args(title, type))
                }
                // The callback is kept only as a field on this instance, not in the arguments
                // bundle.
                dismissCallback = callback
            }
        }

        @Parcelize
        data class Args(
            val title: String = "",
            val type: String = ""
        ) : Parcelable
    }

    private val viewModel: TermsViewModel by viewModel()

    private val args: Factory.Args by lazy {
        // If the bundle or the "args" key is missing, title and type both fall back to empty
        // strings, so an empty type is passed to getTerms.
        ArgumentsHelper.getParcelable(arguments, "args", Factory.Args::class.java) ?: Factory.Args()
    }

    var dismissCallback: (() -> Unit)? = null

    /**
     * Starts empty, so the WebView shows a blank page until the terms arrive.
     */
    private val html = mutableStateOf("")

    /** True until the terms have come in. */
    private val loadingState: MutableState<Boolean>? = mutableStateOf(true)

    override fun onDismiss(dialog: DialogInterface) {
        // Runs whether the close icon or another action dismissed the sheet, and runs before the
        // base class handles the dismissal.
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    @Composable
    override fun renderContent() {
        LoadData()
        Body()
    }

    @Composable
    fun TitleBar() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(
                text = args.title,
                modifier = Modifier.weight(0.9f),
                textAlign = TextAlign.Center,
                style = BoldTypography.size16.copy(
                    color = PrimaryPalette.lightest
                )
            )
            Icon(
                painter = painterResource(id = R.drawable.icon_outline_close_medium_light),
                contentDescription = null,
                modifier = Modifier
                    .weight(0.1f)
                    .composed {
                        // A remembered interaction source with a null indication makes the icon
                        // clickable without a ripple; composed lets remember run inside
                        // composition.
                        clickable(
                            remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            logButtonClick("close")
                            dismiss()
                        }
                    },
                tint = PrimaryPalette.medium
            )
        }
        Divider(
            color = PrimaryPalette.dark
        )
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun Body() {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleBar()
            HtmlView()
        }
    }

    @Composable
    fun LoadData() {
        // The constant key means the request is made once when this enters composition, not on
        // each recomposition.
        LaunchedEffect(true) {
            // Types "4" and "5" are loaded by numeric id
            if (args.type == "4" || args.type == "5") {
                // Only "4" or "5" reach here, so parseInt cannot fail; for example "4" calls
                // getTermById(4).
                viewModel.getTermById(Integer.parseInt(args.type))
            } else {
                viewModel.getTerms(args.type)
            }
        }
        ResourceObserver.Observe(
            this,
            viewModel.terms.value,
            { _ ->
                val data = viewModel.terms.value.data
                html.value = data ?: ""
                loadingState?.value = false
            },
            null,
            null,
            false
        )
    }

    @Composable
    fun HtmlView() {
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            factory = WebViewFactory,
            update = { view ->
                val encodedHtml: String =
                    Base64.encodeToString(html.value.toByteArray(), Base64.NO_PADDING)
                view.loadData(encodedHtml, "text/html", "base64")
            }
        )
    }

    object WebViewFactory : Function1<Context, WebView> {
        /**
         * Each call builds a new WebView with no attribute set, leaving its settings at their
         * defaults.
         */
        override fun invoke(context: Context): WebView {
            return WebView(context, null)
        }
    }
}

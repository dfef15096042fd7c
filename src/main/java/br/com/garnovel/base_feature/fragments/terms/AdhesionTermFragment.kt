/*
 * Shows a dialog whose header renders an HTML contract and whose body shows one of two term
 * strings. renderHeader reads the fragment arguments and stores the cancellation flag, and
 * renderBody reads that flag, so the body shows the cancellation text only if the header has
 * composed first.
 */
package br.com.garnovel.base_feature.fragments.terms

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.artech.eaplic.garnovel.R
import app.permission.DialogScaffold

class AdhesionTermFragment : DialogScaffold() {

    @JvmField
    var isServiceCancelled = false

    @Composable
    override fun renderHeader() {
        val serviceAdhesionContract = arguments?.getString("serviceAdhesionContract")
        // A missing key or null arguments give false. The field is not Compose state, so writing
        // it does not recompose renderBody.
        isServiceCancelled = arguments?.getBoolean("argIsServiceCancelled") ?: false
        ContractView(serviceAdhesionContract)
    }

    @Composable
    override fun renderBody() {
        val term = if (isServiceCancelled)
            stringResource(R.string.term_cancellation)
        else
            stringResource(R.string.term_adheson)
        ShowDialog(term)
    }

    /**
     * A null contract loads an empty page through orEmpty.
     */
    @Composable
    fun ContractView(serviceAdhesionContract: String?) {
        // Shows the contract text inside an Android view hosted in Compose
        AndroidView(
            factory = { context -> WebView(context) },
            modifier = Modifier.fillMaxSize(),
            update = { webView ->
                webView.loadData(serviceAdhesionContract.orEmpty(), "text/html", "UTF-8")
            }
        )
    }
}

package app.bridge

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * The WebViewInitializer: the web screens (shopping, chat) run scripts and keep DOM storage, and
 * load with the default cache mode.
 */
class WebContentInitializer : WebViewInitializer {
    override fun initialize(webView: WebView, context: Context) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
    }
}

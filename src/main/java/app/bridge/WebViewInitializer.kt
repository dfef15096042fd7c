/*
 * A contract for preparing a given WebView, with a Context supplied to the implementation.
 */
package app.bridge

import android.content.Context
import android.webkit.WebView

/**
 * Initializes a WebView.
 */
interface WebViewInitializer {
    fun initialize(webView: WebView, context: Context)
}

package com.evdenor.manager.iam.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Web view of an in-app message. It reports page loading, load errors, window insets and link
 * taps to the registered listener; a tapped link is not loaded here but handed to the message view
 * as its data, which opens it through the URL handler service.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class EvdeNorWebView(context: Context) : WebView(context) {

    interface EvdeNorWebViewEventListener {
        fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat)
        fun onItemClick(resource: String)
        fun onPageLoadFinished(view: WebView, url: String)
        fun onPageLoadProgressChanged(progress: Int)
        fun onPageLoadStarted(url: String, favicon: Bitmap?)
        fun onReceivedError(errorCode: Int, description: String, failingUrl: String)
    }

    private var listener: EvdeNorWebViewEventListener? = null

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                context.startActivity(Intent(context, EvdeNorMessageViewActivity::class.java).setData(request.url))
                listener?.onItemClick(request.url.toString())
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                listener?.onPageLoadStarted(url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                listener?.onPageLoadFinished(view, url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failure of the page itself counts, not of one of its resources.
                if (request.isForMainFrame) {
                    listener?.onReceivedError(error.errorCode, error.description.toString(), request.url.toString())
                }
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                listener?.onPageLoadProgressChanged(newProgress)
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            listener?.onApplyWindowInsets(view, insets)
            insets
        }
    }

    fun registerEvdeNorWebViewEventListener(listener: EvdeNorWebViewEventListener) {
        this.listener = listener
    }
}

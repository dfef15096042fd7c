package com.evdenor.manager

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import kotlin.math.roundToInt

object PIOCommonUtils {
    /** dp to pixels at the screen density, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** Takes the web view out of its parent and destroys it, so that it and its activity can be freed. */
    @JvmStatic
    fun destroyWebView(webView: WebView?) {
        if (webView == null) return
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }
}

/*
 * Tracks WebView load progress. It drives the progress bar and records the current url as
 * notificationUrl. When loading completes, it saves the WebView state into a new Bundle kept as
 * savedState and stops the refresh spinner.
 */
package app.shopping.web

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import br.com.garnovel.feature_home.shopping.ShoppingFragment
import databinding.ShoppingBinding

class ShoppingWebChromeClient(private val fragment: ShoppingFragment) : WebChromeClient() {

    override fun onProgressChanged(webView: WebView?, newProgress: Int) {
        super.onProgressChanged(webView, newProgress)

        try {
            val binding = (fragment.binding as ShoppingBinding)
            // The bar is visible only from 1 to 99 percent; 0 and 100 hide it.
            binding.progressBar.visibility = if (newProgress in 1..99) View.VISIBLE else View.GONE
            binding.progressBar.progress = newProgress

            webView?.url?.let { fragment.viewModel.notificationUrl = it }
            if (newProgress == 100){
                Bundle().apply {
                    // savedState gets the Bundle before saveState fills it, so it holds that same
                    // filled object.
                    fragment.savedState = this
                }.let { state ->
                    (fragment.binding as ShoppingBinding).webView.saveState(state)
                    (fragment.binding as ShoppingBinding).swipeRefresh.isRefreshing = false
                }
            }
        } catch (exception: Throwable) {
        }
    }
}

package app.shopping.web

import br.com.garnovel.feature_home.shopping.ShoppingFragment

class FacebookUrlHandler(private val fragment: ShoppingFragment) : (String) -> Unit {
    override fun invoke(urlFromFacebookPost: String) {
        // A new non-empty URL (a message's link) is loaded and reloaded, and kept as notificationUrl,
        // the page a later setupWebView opens. Empty or repeated URLs fall back to notificationUrl,
        // then currentUrl.
        if (urlFromFacebookPost.isNotEmpty() && fragment.pendingUrl != urlFromFacebookPost) {
            fragment.viewModel.notificationUrl = urlFromFacebookPost
            fragment.loadUrl(urlFromFacebookPost, true)
            fragment.reloadPage()
        } else {
            fragment.loadUrl(fragment.viewModel.notificationUrl ?: fragment.currentUrl, true)
        }
        // Stored even when empty, so an empty value is compared against next time.
        fragment.pendingUrl = urlFromFacebookPost
    }
}

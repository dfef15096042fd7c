package app.shopping.web

import br.com.garnovel.feature_home.shopping.ShoppingFragment

class FacebookUrlHandler(private val fragment: ShoppingFragment) : (String) -> Unit {
    override fun invoke(urlFromFacebookPost: String) {
        // A new non-empty URL is loaded and reloaded. Empty or repeated URLs fall back to
        // notificationUrl, then currentUrl.
        if (urlFromFacebookPost.isNotEmpty() && fragment.pendingUrl != urlFromFacebookPost) {
            fragment.loadUrl(urlFromFacebookPost, true)
            fragment.reloadPage()
        } else {
            fragment.loadUrl(fragment.viewModel.notificationUrl ?: fragment.currentUrl, true)
        }
        // Stored even when empty, so an empty value is compared against next time.
        fragment.pendingUrl = urlFromFacebookPost
    }
}

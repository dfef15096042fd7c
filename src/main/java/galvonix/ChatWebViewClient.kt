/*
 * Decides, for each navigation inside the chat WebView, whether to intercept it, let the WebView
 * load it, or hand it to another app. Configured redirect URLs trigger listener callbacks. The
 * shop host, and the chat host or its subdomains, stay in the WebView, and anything else goes out
 * as an ACTION_VIEW intent. The listener also hears about every finished page load.
 */
package galvonix

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.shopping.web.EcommerceNavigationListener
import androidx.core.content.ContextCompat
import br.com.garnovel.feature_home.help.chat.ChatLibertyFragment
import com.artech.eaplic.garnovel.R

class ChatWebViewClient(
    private val ecommerceUrl: String,
    private val chatUrl: String,
    private val cardRedirectUrls: List<String>,
    private val ecommerceRedirectUrls: List<String>,
    listener: ChatLibertyFragment
) : WebViewClient() {

    /**
     * The fragment is kept only through its EcommerceNavigationListener interface, so the fragment
     * type must implement it.
     */
    private val listener: EcommerceNavigationListener = listener

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.onPageLoaded()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val requestedUrl = request?.url?.toString().orEmpty()

        // Branch order matters: the exact-match redirect lists are checked before any host
        // comparison, so a redirect URL on the shop or chat host is still intercepted. Returning
        // true cancels the WebView load; false lets it proceed.
        return when {
            requestedUrl in cardRedirectUrls -> {
                listener.onCardRedirect(); true
            }
            requestedUrl in ecommerceRedirectUrls -> {
                listener.onSessionExpired(); true
            }
            extractHost(requestedUrl) == extractHost(ecommerceUrl) -> {
                false
            }
            isSameOrSubdomain(Uri.parse(requestedUrl).host, extractHost(chatUrl)) -> {
                false
            }
            else -> {
                // Anything outside the shop and the chat opens in an external app
                dispatchView(view?.context, requestedUrl)
                true
            }
        }
    }

    /**
     * Case-insensitive match that also accepts subdomains: "chat.a.b" matches "a.b", but "xa.b"
     * does not, because a dot must come before the base.
     */
    private fun isSameOrSubdomain(host: String?, baseHost: String?): Boolean {
        if (host.isNullOrEmpty() || baseHost.isNullOrEmpty()) return false
        val requested = host.lowercase()
        val base = baseHost.lowercase()
        return requested == base || requested.endsWith(".$base")
    }

    private fun extractHost(url: String): String? {
        return Uri.parse(url).host
            ?.replace("www.", "")
    }

    /**
     * Without a context the URL is dropped, since the caller cancels the load regardless; if no
     * app can handle the intent, a short error toast is shown instead.
     */
    private fun dispatchView(context: Context?, url: String) {
        context ?: return
        try {
            ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
        } catch (error: ActivityNotFoundException) {
            Toast.makeText(context, context.getString(R.string.toast_error), Toast.LENGTH_SHORT).show()
        }
    }
}

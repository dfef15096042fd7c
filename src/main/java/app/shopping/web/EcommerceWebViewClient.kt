/*
 * Web view client for the store site. When a page starts, it can run a single auto login by
 * loading a filled login URL template, or wipe storage and cookies when auto login has no token.
 * Card, help, account and orders links go to the listener instead of loading, and hosts outside
 * the store's domain open in another app. autoLoginDone limits the login or wipe to one run, and
 * onUserLoggedOnWebView reports the outcome.
 */
package app.shopping.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.artech.eaplic.garnovel.R

class EcommerceWebViewClient(
    private val ecommerceUrl: String,
    private val cardRedirectUrls: List<String>,
    private val helpRedirectUrls: List<String>,
    private val myAccountRedirectUrls: List<String>,
    private val myOrdersRedirectUrls: List<String>,
    private val listener: EcommerceNavigationListener,
    private val ecommerceLoginUrl: String,
    private val userWebAccessToken: String,
    private val onUserLoggedOnWebView: (Boolean) -> Unit,
    private val deviceId: String,
    private val autoLogin: Boolean,
    private val loginFlag: Boolean
) : WebViewClient() {

    private var autoLoginDone: Boolean = false

    /**
     * Deletes all web storage and cookies, flushes the cookie store, marks auto login done and
     * reports logged out; the login path calls it first and then reports true.
     */
    fun clearSessionData() {
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        autoLoginDone = true
        onUserLoggedOnWebView(false)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.onPageLoaded()
        CookieManager.getInstance().flush()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Both cases need autoLogin and a pending run; a non-empty token chooses the login and an
        // empty token chooses the wipe.
        val shouldDoAutoLogin = autoLogin && !autoLoginDone && userWebAccessToken.isNotEmpty()
        val shouldClearSession = autoLogin && userWebAccessToken.isEmpty() && !autoLoginDone

        if (shouldDoAutoLogin) {
            clearSessionData()

            // Fill the placeholders of the login URL template
            val replacements = listOf(
                "deviceIdValue" to deviceId,
                "userWebTokenValue" to userWebAccessToken,
                "redirectUrlValue" to Uri.encode(url ?: "")
            )

            var loginUrl = ecommerceLoginUrl

            // Only the first "false" of the URL is replaced by the login flag
            val replacementStr = loginFlag.toString()
            val targetLiteral = "false"
            // Searched before substitution, so the first "false" comes from the template itself.
            val firstIndex = loginUrl.indexOf(targetLiteral)
            if (firstIndex >= 0) {
                // Example: a template ending ?a=false&b=false with loginFlag true becomes
                // ?a=true&b=false.
                loginUrl = loginUrl.replaceRange(firstIndex, firstIndex + targetLiteral.length, replacementStr)
            }

            // Each placeholder is replaced everywhere as plain text; only the redirect is URL
            // encoded, while the token and device id go in raw.
            for ((key, with) in replacements) {
                loginUrl = loginUrl.replace(key, with)
            }

            // Reload this web view with the user's login
            view?.loadUrl(loginUrl)

            autoLoginDone = true
            onUserLoggedOnWebView(true)
        } else if (shouldClearSession) {
            clearSessionData()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""

        // The card, help and orders lists need an exact match, but account entries only need to
        // appear inside the url; returning true cancels the WebView load.
        when {
            cardRedirectUrls.contains(url) -> {
                listener.onCardRedirect()
                return true
            }
            helpRedirectUrls.contains(url) -> {
                listener.onHelpRedirect()
                return true
            }
            myAccountRedirectUrls.any { url.contains(it) } -> {
                listener.onMyAccountRedirect()
                return true
            }
            // Orders links are intercepted only when a web token exists, and they then go to the
            // account callback; otherwise they fall through.
            myOrdersRedirectUrls.contains(url) && userWebAccessToken.isNotEmpty() -> {
                listener.onMyAccountRedirect()
                return true
            }
        }

        // Compares the host with the whole ecommerceUrl string, so this matches only if
        // ecommerceUrl is a bare host.
        if (Uri.parse(url).host == ecommerceUrl) {
            return false
        }

        val baseUriHost = Uri.parse(ecommerceUrl).host
        val baseDomain = baseUriHost?.replace("www.", "")
        val urlHost = Uri.parse(url).host
        // A url with no host, such as a mailto: link, counts as external.
        val isExternal = urlHost == null || !isHostInDomain(urlHost, baseDomain ?: "")

        // Links outside the store's domain are opened by another app
        if (isExternal) {
            view?.context?.let { context ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // If no app handles the url, a short toast is shown and the load is still
                    // cancelled.
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, context.getString(R.string.toast_error), Toast.LENGTH_SHORT).show()
                }
            }
            return true
        }

        return false
    }

    private fun isHostInDomain(host: String, domain: String): Boolean {
        // An empty domain, which comes from an ecommerceUrl with no host, accepts every host.
        // Example: example.com accepts Example.COM and a.example.com but rejects badexample.com.
        if (domain.isEmpty()) return true
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }
}

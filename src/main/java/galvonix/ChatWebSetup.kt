/*
 * Configures the chat fragment's WebView and loads the chat page. It reads every URL and header
 * from the fragment's app config and enables JavaScript and DOM storage. It builds the user agent
 * from a config template and installs a ChatWebViewClient that reports back to the fragment. It
 * then either restores saved WebView state or loads the chosen chat URL fresh.
 */
package galvonix

import android.os.Build
import android.webkit.WebSettings
import app.repository.AppConfigSource
import br.com.garnovel.feature_home.help.chat.ChatLibertyFragment
import databinding.FragmentChatLibertyBinding

class ChatWebSetup(
    private val fragment: ChatLibertyFragment
) : (Boolean) -> Unit {

    override fun invoke(isReady: Boolean) {
        val config = fragment.appConfigLazy.value

        val chatUrlBot = config.getChatUrl(AppConfigSource.ChatUrlKey.HOME_CHAT_BOT_URL)
        val chatUrlSac = config.getChatUrl(AppConfigSource.ChatUrlKey.HOME_CHAT_SAC_URL)

        // Only chat mode 2 picks the SAC url. Any other mode uses the bot url.
        val targetUrl = when (fragment.chatMode) {
            2 -> chatUrlSac
            else -> chatUrlBot
        }

        // Version name of the installed app; if the context or the package info is null, the chain
        // falls back to "?.?.?" so the user agent still gets a value.
        val appVersion = fragment.context?.packageManager
            ?.getPackageInfo(fragment.context?.packageName ?: "", 0)
            ?.versionName ?: "?.?.?"

        with((fragment.binding as FragmentChatLibertyBinding).webview) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            // The USER_AGENT config entry is a template: each $(version) becomes the app's
            // versionName and each $(android_version) becomes the device's Android release string.
            settings.userAgentString = fragment.appConfigLazy.value
                .getChatUrl(AppConfigSource.ChatUrlKey.USER_AGENT)
                .replace("\$(version)", appVersion)
                .replace("\$(android_version)", Build.VERSION.RELEASE)

            // Each redirect list arrives as one semicolon-separated string with all whitespace
            // removed before splitting, so "a ; b" yields ["a", "b"]. The client compares these
            // entries with the requested URL by exact string equality.
            webViewClient = ChatWebViewClient(
                ecommerceUrl = fragment.appConfigLazy.value.getHeaderValue(AppConfigSource.HeaderKey.HOME_URL),
                chatUrl = targetUrl,
                cardRedirectUrls = fragment.appConfigLazy.value.getChatUrl(AppConfigSource.ChatUrlKey.CARD_REDIRECT)
                    .filterNot { it.isWhitespace() }
                    .split(";"),
                ecommerceRedirectUrls = fragment.appConfigLazy.value.getChatUrl(AppConfigSource.ChatUrlKey.ECOMMERCE_REDIRECT)
                    .filterNot { it.isWhitespace() }
                    .split(";"),
                listener = fragment
            )

            webChromeClient = fragment.webChromeClient

            // With saved state, the history is restored first, and the target URL is loaded again
            // only when the restored original URL differs from it. Without saved state, the target
            // URL is loaded directly.
            fragment.savedState?.let {
                restoreState(it)
                if (targetUrl != originalUrl) loadUrl(targetUrl)
            } ?: loadUrl(targetUrl)
        }
    }
}

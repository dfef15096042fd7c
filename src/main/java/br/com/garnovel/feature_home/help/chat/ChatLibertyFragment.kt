/*
 * Hosts a support chat page in a WebView inside a fragment. When the view is created, the view
 * model's session call runs with loading handlers, and each success value of the loading LiveData
 * is passed to ChatWebSetup as a ready flag. The web view is initialized in onViewReady, saved and
 * paused in onPause, resumed in onResume, and told to run the page's closeAttendance script in
 * onStop. The chrome client shows load progress and sends the page's file requests to a document
 * picker, holding the page callback until the picker returns. Navigation-listener events are
 * forwarded to the injected ChatCallbacks.
 */
package br.com.garnovel.feature_home.help.chat

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import app.bridge.WebViewInitializer
import app.fragments.postNeutral
import app.repository.AppConfigSource
import app.shopping.web.EcommerceNavigationListener
import app.util.makeStatusBarTransparent
import br.com.garnovel.base_feature.core.BaseViewBindingFragment
import galvonix.ChatCallbacks
import galvonix.ChatViewModel
import galvonix.ChatWebSetup
import galvonix.LoadingResetOnError
import galvonix.LoadingSetter
import databinding.FragmentChatLibertyBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ChatLibertyFragment : BaseViewBindingFragment<FragmentChatLibertyBinding>(), EcommerceNavigationListener {

    companion object {
        private const val NO_VALUE = 0
    }

    /**
     * The config is held as the Lazy itself, so it is resolved only when a reader first accesses
     * its value.
     */
    internal val appConfigLazy: Lazy<AppConfigSource> = inject()

    private val webViewInitializer: WebViewInitializer by inject()

    private val viewModel: ChatViewModel by viewModels()

    /**
     * This is replaced with a fresh bundle holding the web view's state on every pause.
     */
    internal var savedState: Bundle? = null

    /**
     * This stays 0 when there are no arguments, and getInt also yields 0 when "argFaqChat" is
     * absent.
     */
    internal var chatMode: Int = NO_VALUE


    /**
     * Picked URIs go to the pending page callback, which is then cleared. If the user cancels, the
     * page receives an empty array, which still completes its request.
     */
    private val fileChooserLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            chromeClient.filePathCallback?.onReceiveValue(uris.toTypedArray())
            chromeClient.filePathCallback = null
        }


    /**
     * parametersOf(this) passes this fragment into the ChatCallbacks definition.
     */
    private val chatCallbacks: ChatCallbacks by inject { parametersOf(this) }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // No input is passed, and both handlers receive the view model, whose loading state they
        // update.
        viewModel.session.execute(
            null,
            LoadingResetOnError(viewModel),
            LoadingSetter(viewModel)
        )
    }

    override fun onViewLifecycleReady(owner: LifecycleOwner) {
        observeLifecycle(
            viewModel.loadingLiveData, owner,
            onSuccess = { isReady -> ChatWebSetup(this)(isReady == true) },
        )
    }

    override fun inflateBinding(inflater: LayoutInflater): FragmentChatLibertyBinding {
        return FragmentChatLibertyBinding.inflate(inflater)
    }

    override fun onViewReady() {
        activity?.makeStatusBarTransparent()

        arguments?.let {
            chatMode = it.getInt("argFaqChat")
        }

        (binding as FragmentChatLibertyBinding).ivBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        context?.let {
            webViewInitializer.initialize((binding as FragmentChatLibertyBinding).webview, it)
        }
    }

    override fun onSessionExpired() {
        // An expired session leads to the ecommerce redirect rather than a re-login inside the
        // chat.
        chatCallbacks.onEcommerceRedirect()
    }

    override fun onMyAccountRedirect() {
        // A my-account redirect is handled as a chat retry.
        chatCallbacks.onChatRetry()
    }

    override fun onHelpRedirect() {}

    override fun onCardRedirect() {
        chatCallbacks.onCardRedirect()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops pending main-thread posts so that none of them run after the view is gone.
        handler.removeCallbacksAndMessages(null)
        // The loading LiveData is reset so the next view does not start from the last success
        // value.
        viewModel.loadingLiveData.postNeutral()
    }

    override fun onPause() {
        super.onPause()
        // The state is captured before the web view pauses.
        savedState = Bundle().also {
            (binding as FragmentChatLibertyBinding).webview.saveState(it)
        }
        (binding as FragmentChatLibertyBinding).webview.onPause()
    }

    override fun onResume() {
        super.onResume()
        (binding as FragmentChatLibertyBinding).webview.onResume()
        logScreenView("chat")
    }

    override fun onStop() {
        super.onStop()
        (binding as FragmentChatLibertyBinding).webview.loadUrl(
            "javascript:(function f() {\n" +
                    "            closeAttendance()\n" +
                    "        })()"
        )
    }

    /** The chat page's chrome client, which ChatWebSetup installs on the web view. */
    internal val webChromeClient: WebChromeClient
        get() = chromeClient

    private val chromeClient = object : WebChromeClient() {
        var filePathCallback: ValueCallback<Array<Uri>>? = null

        override fun onProgressChanged(webView: WebView, i: Int) {
            super.onProgressChanged(webView, i)
            try {
                val progressBar = (binding as FragmentChatLibertyBinding).pbLoading
                // Progress 0 or 100 hides the bar, while 40 shows it filled to 40.
                val isVisible = i in 1..<100
                progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
                progressBar.progress = i
            } catch (e: Exception) {
            }
        }

        // If the page gives no callback, the default handling is used. Otherwise the callback is
        // stored and the picker opens for the listed types. Returning true tells the WebView that
        // the callback will be invoked later, which the launcher result does.
        override fun onShowFileChooser(
            webView: WebView, valueCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams
        ): Boolean {
            if (valueCallback == null) {
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams)
            }
            this.filePathCallback = valueCallback
            fileChooserLauncher.launch(
                arrayOf(
                    "image/*",
                    "video/*",
                    "application/pdf",
                    "application/msword",
                    "application/ms-doc",
                    "application/doc",
                    "application/zip",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "text/plain"
                )
            )
            return true
        }
    }

    /**
     * The main-thread handler's pending messages are cleared in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
}

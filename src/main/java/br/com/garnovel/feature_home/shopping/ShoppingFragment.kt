/*
 * Shows the shop's web pages in a WebView, set up from remote header values, and routes the page's
 * redirects and the view model's streams back into the screen. onViewCreated may store a
 * notification URL and runs a login flag check. onViewReady prepares the WebView helper and chrome
 * client. setupWebView then sets the WebView's settings and client and picks the first page.
 * currentUrl, savedState and the view model are shared between these steps, and onDestroyView
 * resets the streams and stored URLs so a new view starts clean.
 */
package br.com.garnovel.feature_home.shopping

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import br.com.garnovel.base_feature.core.BaseViewBindingFragment
import app.bridge.WebViewInitializer
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.repository.AppConfigSource
import app.repository.AppConfigSource.HeaderKey
import databinding.ShoppingBinding
import app.fragments.addBackPressedCallback
import app.fragments.clearBottomNavigationListener
import extensions.postNeutral
import app.fragments.setBottomNavigationEnabled
import app.payment.flow.BooleanFlagUseCase
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.shopping.web.EcommerceLoginHandler
import app.shopping.web.EcommerceNavigationListener
import app.shopping.web.EcommerceViewModel
import app.shopping.web.EcommerceWebViewClient
import app.shopping.web.FacebookUrlHandler
import app.shopping.web.LoginEventListener
import app.shopping.web.LoginFlagCallback
import app.shopping.web.ErrorRetryCallback
import app.shopping.web.LoginRequestAction
import app.shopping.web.CartMessageHandler
import app.shopping.web.ShoppingErrorCallback
import app.shopping.web.ShoppingErrorHandler
import app.shopping.web.ShoppingLoadAction
import app.shopping.web.ShoppingMessageCallback
import app.shopping.web.ShoppingReloadHandler
import app.shopping.web.ShoppingScrollListener
import app.shopping.web.ShoppingWebChromeClient
import app.shopping.web.LoadMessagePoster
import app.shopping.web.LoadErrorForwarder
import app.shopping.web.LoggingFlagHandler
import app.util.setStatusBarColor

class ShoppingFragment : BaseViewBindingFragment<ShoppingBinding>(), EcommerceNavigationListener {

    val viewModel: EcommerceViewModel by viewModels()

    /**
     * The fragment itself is passed as the injection parameter, and the redirect callbacks below
     * forward to this helper.
     */
    private val lifecycleHelper: LoginEventListener by inject { parametersOf(this) }

    val remoteConfig: AppConfigSource by inject()
    private val webHelper: WebViewInitializer by inject()

    /**
     * When this holds a non-empty bundle, setupWebView restores the WebView from it instead of
     * loading any URL.
     */
    var savedState: Bundle? = null
    var pendingUrl: String? = null
    /**
     * Stays empty until setupWebView reads the home URL, so loadUrl's empty-URL fallback and the
     * reselect handler rely on that call having run.
     */
    var currentUrl = ""

    fun setupWebView(sessionToken: String) {
        val ctx = context
        val packageInfo = ctx?.let { it.packageManager?.getPackageInfo(it.packageName, 0) }
        // When context or package info is missing, the placeholder version is used in the user
        // agent.
        val versionName = packageInfo?.versionName ?: "?.?.?"
        currentUrl = remoteConfig.getHeaderValue(HeaderKey.HOME_URL)

        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        val settings = webView.settings
        // Placeholders in the template are replaced, so "App/$(version) Android
        // $(android_version)" with version 2.1.0 on release 13 becomes "App/2.1.0 Android 13".
        val userAgent = remoteConfig.getHeaderValue(HeaderKey.USER_AGENT).replace("$(version)", versionName)
        settings.userAgentString = userAgent.replace("$(android_version)", Build.VERSION.RELEASE)

        val homeUrl = currentUrl
        // Redirect lists are ';'-separated, with all whitespace stripped first
        val cardRedirects = remoteConfig.getHeaderValue(HeaderKey.CARD_REDIRECT).filterNot { it.isWhitespace() }.split(";")
        val helpRedirects = remoteConfig.getHeaderValue(HeaderKey.HELP_REDIRECT).filterNot { it.isWhitespace() }.split(";")
        // The my-account entries are matched as parts of an address, so the empty entry after the
        // list's closing ";" (which every address contains) is dropped.
        val myAccountRedirects = remoteConfig.getHeaderValue(HeaderKey.MY_ACCOUNT_REDIRECT).filterNot { it.isWhitespace() }.split(";").filter { it.isNotEmpty() }
        val myOrdersRedirects = remoteConfig.getHeaderValue(HeaderKey.MY_ORDERS_REDIRECT).filterNot { it.isWhitespace() }.split(";")
        // Unlike the lists above, the login redirect is passed as one unsplit value.
        val loginRedirect = remoteConfig.getHeaderValue(HeaderKey.LOGIN_REDIRECT)
        val loginHandler = EcommerceLoginHandler(this)
        // The push token stands in as the device id; an empty string is passed when it has not
        // arrived yet.
        val userData = viewModel.messageEvents.value?.data ?: ""
        // Both flags are read once here and handed to the client as they are at setup.
        val loginEnabled = viewModel.shouldShowLogin
        val trackingEnabled = viewModel.loggedIn
        webView.webViewClient = EcommerceWebViewClient(
            homeUrl,
            cardRedirects,
            helpRedirects,
            myAccountRedirects,
            myOrdersRedirects,
            this,
            loginRedirect,
            sessionToken,
            loginHandler,
            userData,
            loginEnabled,
            trackingEnabled
        )

        val state = savedState
        // An empty bundle counts as no state, so the order is saved state, then notificationUrl,
        // then the home URL.
        if (state != null && !state.isEmpty) {
            binding.webView.restoreState(state)
        } else {
            // loadUrl returns Unit, which is non-null, so the elvis branch runs only when
            // notificationUrl is null; passing false forces the load even if the URL is current.
            viewModel.notificationUrl?.let { loadUrl(it, false) } ?: loadUrl(currentUrl, false)
        }

        binding.webView.setOnScrollChangeListener(ShoppingScrollListener(this))
        // Pulling to refresh on the root layout reloads whatever page is shown.
        binding.root.setOnRefreshListener { binding.webView.reload() }

        try {
            // Reselecting the tab takes the page back to the home URL
            activity?.findViewById<BottomNavigationView>(R.id.bottomNavigation)
                ?.setOnItemReselectedListener { loadUrl(currentUrl, false) }
        } catch (e: Exception) {
        }
    }

    override fun onViewLifecycleReady(owner: LifecycleOwner) {
        // Back press steps through the WebView's history and does nothing once no earlier page
        // exists.
        addBackPressedCallback(owner) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
        }

        // Any success value that is not a String reaches FacebookUrlHandler as an empty string.
        observeLifecycle(
            viewModel.loadErrorLiveData,
            owner,
            onError = ShoppingErrorHandler(this),
            onRetry = ShoppingLoadAction(this),
            onSuccess = { url -> FacebookUrlHandler(this)(url as? String ?: "") }
        )

        observeLifecycle(
            viewModel.retryLiveData,
            owner,
            onSuccess = { result -> ShoppingReloadHandler(this)(result == true) }
        )

        observeLifecycle(
            viewModel.states,
            owner,
            onError = ShoppingErrorCallback(this),
            onSuccess = { message -> ShoppingMessageCallback(this)(message as? String ?: "") }
        )
    }

    override fun inflateBinding(inflater: LayoutInflater): ShoppingBinding = ShoppingBinding.inflate(inflater)


    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        // The bottom navigation is disabled while the keyboard is up.
        setBottomNavigationEnabled(!isVisible)

        // With the keyboard hidden the top padding equals the system status bar height, looked up
        // by resource name; with it shown the padding is zero.
        val topPadding = if (isVisible) {
            0
        } else {
            val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
            resources.getDimensionPixelSize(resId)
        }

        binding.root.setPadding(0, topPadding, 0, 0)
        binding.root.setFitsSystemWindows(isVisible)

    }

    override fun onViewReady() {
        activity?.setStatusBarColor(R.color.brand_primary_dark)

        context?.let { ctx ->
            val permissionViewModel = viewModel
            // The permission result is handled by CartMessageHandler with this view model.
            permissionViewModel.sessionStore.requestPermission(ctx, CartMessageHandler(permissionViewModel))
            webHelper.initialize(binding.webView, ctx)
        }

        binding.webView.webChromeClient = ShoppingWebChromeClient(this)
    }

    fun loadUrl(url: String, skipIfCurrent: Boolean) {
        // A load is skipped only when skipIfCurrent is true and url equals currentUrl, so with
        // currentUrl "H", loadUrl("H", true) does nothing while loadUrl("H", false) loads again.
        if (url != currentUrl || !skipIfCurrent) {
            // An empty url loads currentUrl instead.
            binding.webView.loadUrl(if (url.isEmpty()) currentUrl else url)
        }
    }

    fun reloadPage() {
        binding.webView.reload()
    }

    /**
     * Session expiry needs no action on this screen.
     */
    override fun onSessionExpired() {}


    override fun onMyAccountRedirect() {
        val sessionViewModel = viewModel
        // The session use case runs first, with its success handled by LoggingFlagHandler, before
        // the helper's load step.
        sessionViewModel.userSession.execute(onSuccess = LoggingFlagHandler(sessionViewModel))
        lifecycleHelper.onLoad()
    }

    override fun onCardRedirect() {
        // Card and help redirects only forward to the helper's close and retry steps.
        lifecycleHelper.onClose()
    }

    override fun onHelpRedirect() {
        lifecycleHelper.onRetry()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.run {
            // These streams are set back to neutral and the one-shot URLs in preferences are
            // cleared, so a recreated view does not replay them.
            loadErrors.postNeutral()
            loginErrors.postNeutral()
            retryEvents.postNeutral()
            stateSource.postNeutral()

            settings.removeSetting("br.com.garnovel.TopOffersUrl")
            settings.removeSetting("br.com.garnovel.BlackFridayUrl")
            settings.removeSetting("br.com.garnovel.InApNotificationUrl")
        }

        // Listeners set in setupWebView are removed so they do not outlive the view.
        binding.webView.setOnScrollChangeListener(null)
        binding.root.setOnRefreshListener(null)
        clearBottomNavigationListener()
    }

    override fun onPause() {
        super.onPause()
        // The WebView is paused and resumed together with the fragment.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        val countViewModel = viewModel
        // The link a message saved for the shop goes to loadErrorLiveData, where FacebookUrlHandler opens it and
        // ShoppingLoadAction then removes it.
        countViewModel.authRepository.execute(
            onError = LoadErrorForwarder(countViewModel),
            onSuccess = LoadMessagePoster(countViewModel)
        )
        val bundle = bundleOf("screen_name" to "Home")
        // take(40) keeps at most 40 characters, so this short event name passes unchanged.
        analytics.trackEvent(bundle, "screen_view".take(40))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The setting is read before setupWebView, so a stored value changes the first page
        // loaded.
        val blackFridayUrl = viewModel.settings.getString("br.com.garnovel.BlackFridayUrl")
        if (blackFridayUrl.isNullOrBlank().not()) {
            // With home URL "H" and stored value "promo", notificationUrl becomes "H/promo".
            viewModel.notificationUrl = "${viewModel.homeConfig.getHeaderValue(HeaderKey.HOME_URL)}/$blackFridayUrl"
        }

        val flagViewModel = viewModel
        val onDenied = LoginRequestAction(flagViewModel)
        // Both the error path and the denied path end in the same LoginRequestAction.
        flagViewModel.ecommerceRepository.execute(
            BooleanFlagUseCase.Params(),
            ErrorRetryCallback(onDenied),
            LoginFlagCallback(flagViewModel, onDenied)
        )
    }
}

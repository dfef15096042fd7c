/*
 * Base fragment for authentication screens: it builds a Compose UI wired to window insets and lets
 * subclasses supply the header and body. onCreateView creates a ComposeView whose
 * WindowInsetsHolder is filled by an insets listener and an animation callback, then exposed to
 * composables through WindowInsetsLocal. ShowState draws the keyboard listener, header, body and
 * keyboard-driven loading dialog inside AppTheme. Errors, retries and notices go to one cached
 * MessageDialog or MaintenanceBottomSheet, and loading animations to a cached LoadingCardSheet;
 * clearing a field on dismiss, stop or view destruction makes the next call build a new sheet.
 */
package app.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.bridge.ErrorCallback
import app.fragments.showDialogOnce
import app.home.AnalyticsViewModel
import app.home.ViewCallbacks
import app.insets.WindowInsetsAnimationCallback
import app.insets.WindowInsetsAttachListener
import app.insets.WindowInsetsHolder
import app.insets.WindowInsetsListener
import app.insets.WindowInsetsLocal
import app.loading.LoadingCardSheet
import app.maintenance.MaintenanceBottomSheet
import app.maintenance.MessageDialog
import app.theme2.AppTheme
import app.ui.FragmentScopeProvider
import app.util.makeStatusBarTransparent
import app.window.WindowInfo
import app.window.rememberWindowInfo
import com.artech.eaplic.garnovel.R
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import base.KeyboardState

abstract class AuthCardFragment : TrackedFragment() {

    open val visibleState: MutableState<Boolean> = mutableStateOf(true)

    private val analyticsTracker: AnalyticsViewModel by viewModel()

    /**
     * Resolved lazily from Koin with FragmentScopeProvider(this) as its parameter, so the lookup
     * runs on first access rather than at construction.
     */
    val statusViewModel: ViewCallbacks by lazy { get(parameters = FragmentScopeProvider(this)) }

    @Composable
    abstract fun renderHeader()

    @Composable
    abstract fun renderBody()

    private val crashReporter: ErrorCallback by lazy { get() }

    /**
     * Reassigned from rememberWindowInfo on every composition of ShowState, so it holds null until
     * the first composition.
     */
    var windowInfo: WindowInfo? = null

    private var infoSheet: MaintenanceBottomSheet? = null

    var messageSheet: MessageDialog? = null

    /**
     * Stays null unless a subclass assigns it; while null, showKeyboard and hideKeyboard do
     * nothing and isKeyboardVisible returns false.
     */
    protected var keyboardVisible: MutableState<Boolean>? = null

    private var loadingSheet: LoadingCardSheet? = null

    private var recaptchaClient: RecaptchaClient? = null

    /**
     * Assigned by renderKeyboardListener during composition to the remembered state.
     */
    var keyboardState: MutableState<KeyboardState>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without an attached context no view is built.
        if (context == null) return null
        val context = requireContext()
        // Habilita a transparência da barra de status
        context.makeStatusBarTransparent()
        return ComposeView(context).apply {
            val attachListener = WindowInsetsAttachListener()
            val holder = WindowInsetsHolder()
            // The listener and the animation callback share one holder, so both steady and
            // animated insets land in the same place that composables read.
            ViewCompat.setOnApplyWindowInsetsListener(this, WindowInsetsListener(holder))
            addOnAttachStateChangeListener(attachListener)
            ViewCompat.setWindowInsetsAnimationCallback(
                this,
                WindowInsetsAnimationCallback(holder)
            )
            // Insets are dispatched only to attached views, so an already attached view asks for a
            // pass right away.
            if (isAttachedToWindow) {
                requestApplyInsets()
            }
            setContent {
                CompositionLocalProvider(WindowInsetsLocal provides holder) {
                    ShowState()
                }
            }
        }
    }

    @Composable
    private fun ShowState() {
        windowInfo = rememberWindowInfo()
        AppTheme {
            // renderKeyboardListener runs first, so keyboardState is already assigned when
            // renderHeader and renderBody run in the same composition.
            renderKeyboardListener(this@AuthCardFragment)
            renderHeader()
            renderBody()
            renderKeyboardAware(this@AuthCardFragment)
        }
    }

    @Composable
    final override fun renderBottomSheet() {
        // The sheet is built once and reused; onDismiss clears the field so the next call builds a
        // new one.
        if (infoSheet == null) {
            infoSheet = MaintenanceBottomSheet().apply {
                onGoShopping = {
                    statusViewModel.onReady()
                }
                onDismiss = {
                    infoSheet?.dismissAllowingStateLoss()
                    infoSheet = null
                }
            }
        }
        // When the fragment is not added, the sheet may be built but is not shown.
        if (!isAdded) return
        infoSheet?.showDialogOnce(this)
    }

    @Composable
    final override fun renderInitial() {
        showKeyboard()
    }

    @Composable
    final override fun renderError(error: Throwable) {
        showError(error)
    }

    @Composable
    final override fun renderErrorWithRetry(error: Throwable, onRetry: (() -> Unit)?) {
        // The back button and extraAction both go back through the activity's back dispatcher, and
        // the close button is hidden.
        showGenericSheet(
            title = null,
            description = error.message,
            primaryAction = onRetry,
            showBackButton = true,
            extraAction = { activity?.onBackPressedDispatcher?.onBackPressed() },
            showCloseButton = false
        )
    }

    @Composable
    final override fun renderNoConnectionError(onRetry: (() -> Unit)?) {
        // Retries when onRetry is given, otherwise goes back; for example, a null onRetry makes
        // the primary button act like back.
        showGenericSheet(
            title = getString(R.string.check_connection_title),
            description = getString(R.string.check_connection_description),
            primaryAction = { onRetry?.invoke() ?: activity?.onBackPressedDispatcher?.onBackPressed() },
            showBackButton = true,
            extraAction = { activity?.onBackPressedDispatcher?.onBackPressed() },
            imageRes = R.drawable.medium_warning_mobile_no_wifi,
            showCloseButton = false
        )
    }

    @Composable
    final override fun renderHidingKeyboard() {
        hideKeyboard()
    }

    @Composable
    fun renderLoadingDialog() {
        // Back presses and outside taps cannot close this dialog and onDismissRequest does
        // nothing, so it stays until the composable leaves composition.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            CircularProgressIndicator()
        }
    }

    @Composable
    private fun renderKeyboardListener(fragment: AuthCardFragment) {
        // remember keeps the same state across recompositions, starting as Closed.
        val state = remember { mutableStateOf(KeyboardState.Closed) }
        fragment.keyboardState = state
        val rootView = LocalView.current
        // The effect is keyed on rootView, so a different root view restarts it with a new
        // GlobalLayoutEffectListener for that view and state.
        DisposableEffect(rootView, GlobalLayoutEffectListener(rootView, state))
    }

    @Composable
    private fun renderKeyboardAware(it: AuthCardFragment) {
        // A null keyboardVisible counts as false, and the loading dialog is drawn only while the
        // value is true.
        val keyboardOpen = it.keyboardVisible?.value ?: false
        if (keyboardOpen) {
            it.renderLoadingDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the field after dismissal makes the next showGenericSheet build a dialog with
        // its new arguments.
        messageSheet?.dismissAllowingStateLoss()
        messageSheet = null
    }

    //region RECAPTCHA
    fun initRecaptcha() {
        // Nothing happens without an activity. On success the client is stored; on failure a sheet
        // is shown whose primary button calls initRecaptcha again.
        activity?.application?.let { application ->
            lifecycleScope.launch {
                val result = Recaptcha.getClient(application, "YOUR_RECAPTCHA_SITE_KEY")
                result.onSuccess { recaptchaClient = it }
                if (result.exceptionOrNull() != null) {
                    showGenericSheet(primaryAction = { initRecaptcha() })
                }
            }
        }
    }

    fun executeRecaptcha(action: (String) -> Unit) {
        // Nothing happens until initRecaptcha has stored a client.
        recaptchaClient?.let { client ->
            lifecycleScope.launch {
                // On success the token goes to action; if execute fails, getOrNull yields null and
                // an empty generic sheet is shown.
                val token = client.execute(RecaptchaAction.LOGIN)
                    .getOrNull()
                    ?.let { action(it) }

                if (token == null) {
                    showGenericSheet(
                        title = null,
                        description = null
                    )
                }
            }
        }
    }

    fun hideKeyboard() {
        keyboardVisible?.value = false
    }

    fun showKeyboard() {
        keyboardVisible?.value = true
    }

    fun isKeyboardVisible(): Boolean {
        return keyboardVisible?.let { it.value } ?: false
    }
//endregion

    fun reportError(e: Exception) {
        this.crashReporter.onError(e)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the info sheet is dismissed here; the message sheet is dismissed in onStop.
        infoSheet?.dismissAllowingStateLoss()
        infoSheet = null
    }

    fun showRawLoading(@RawRes res: Int) {
        try {
            // The block waits until the lifecycle is at least STARTED. When a sheet already
            // exists, res is ignored and that sheet is shown again.
            lifecycleScope.launchWhenStarted {
                if (loadingSheet == null) {
                    loadingSheet = LoadingCardSheet().apply {
                        rawRes = res
                    }
                }
                loadingSheet?.showDialogOnce(this@AuthCardFragment)
            }
        } catch (e: Exception) {
            // Catches only exceptions thrown while launching; errors inside the coroutine do not
            // reach this catch.
            reportError(e)
        }
    }

    fun dismissLoading() {
        try {
            lifecycleScope.launchWhenStarted {
                // Does nothing when no loading sheet is shown; otherwise dismisses and clears it
                // so showRawLoading builds a new one.
                if (loadingSheet != null) {
                    loadingSheet?.dismissAllowingStateLoss()
                    loadingSheet = null
                }
            }
        } catch (e: Exception) {
            reportError(e)
        }
    }

    fun showLoadingCard(): Unit =
        showRawLoading(R.raw.loading_garnovel_card)

    fun trackEvent(bundle: Bundle?, event: String) {
        // Event names are cut to 40 characters; a 45-character name keeps only its first 40.
        analyticsTracker.trackEvent(bundle, event.take(40))
    }

    /**
     * Tracks "<screenName>_<event>" without extra data.
     */
    fun trackEvent(screenName: String, event: String) {
        // For example, ("login", "submit") is tracked as "login_submit".
        trackEvent(null, "${screenName}_$event")
    }

    /**
     * For example, ("login", "ok") becomes "login_ok_click".
     */
    fun trackButtonClick(screenName: String, buttonName: String) =
        trackEvent(null, "${screenName}_${buttonName}_click")

    fun trackScreenView(screenName: String) {
        // For example, "home" becomes "home_view".
        trackEvent(null, "${screenName}_view")
    }

    fun showError(error: Throwable) {
        val msg = error.message
        // Se não tem mensagem, não exibe sheet
        if (msg != null) {
            showGenericSheet(
                title = null,
                description = msg,
                primaryAction = { if (msg == getString(R.string.error_423_description)) {} else statusViewModel.onRetry() },
                showBackButton = false
            )
        } else {
            // An error without a message triggers a retry at once, without any sheet.
            statusViewModel.onRetry()
        }
    }

    protected fun showErrorWithAction(error: Throwable, action: (() -> Unit)? = null) {
        // Like renderErrorWithRetry, except that the action may be omitted, leaving the primary
        // button with no effect.
        showGenericSheet(
            title = null,
            description = error.message,
            primaryAction = action,
            showBackButton = true,
            extraAction = { activity?.onBackPressedDispatcher?.onBackPressed() },
            showCloseButton = false
        )
    }

    /**
     * Helper genérico para exibições simples.
     */
    fun showGenericSheet(
        @DrawableRes primaryButtonIcon: Int? = null,
        title: String? = null,
        description: String? = null,
        primaryButtonText: String? = null,
        genericButtonText: String = "",
        primaryAction: (() -> Unit)? = null,
        ghostAction: (() -> Unit)? = null,
        showBackButton: Boolean = false,
        extraAction: (() -> Unit)? = null,
        @DrawableRes imageRes: Int? = null,
        showCloseButton: Boolean = false
    ) {
        // Cria o dialog se necessário
        if (messageSheet == null) {
            // Arguments are used only when a new dialog is built; while a sheet exists, new title,
            // description and actions are ignored until it is dismissed.
            val args = MessageDialog.Factory.Args(
                image = imageRes,
                title = title,
                description = description,
                primaryButtonText = primaryButtonText,
                ghostButtonText = genericButtonText,
                primaryButtonIcon = primaryButtonIcon,
                showBackButton = showBackButton,
                showCloseButton = showCloseButton
            )

            messageSheet = MessageDialog().apply {
                // The args travel as a Parcelable under the "args" key of the dialog's arguments.
                arguments = Bundle().also { it.putParcelable("args", args) }
                // Each callback is wrapped so that a null action becomes a no-op instead of a null
                // handler.
                this.primaryAction = { primaryAction?.invoke() }
                this.ghostAction = { ghostAction?.invoke() }
                this.extraAction = { extraAction?.invoke() }
                // Clearing the field on dismissal is what lets a later call build a new dialog.
                onDismissEvent = {
                    dismissAllowingStateLoss()
                    messageSheet = null
                }
            }
        }

        // Exibe apenas quando o fragment está anexado e possui contexto
        if (!isAdded || context == null) return
        messageSheet?.showDialogOnce(this)
    }

}

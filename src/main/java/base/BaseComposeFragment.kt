package base

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.home.AnalyticsViewModel
import app.home.Resource
import app.userbar.Header
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.theme2.AppTheme

/**
 * Fragment whose view is a Compose screen: [renderHeader] above [renderBody], in the app theme.
 * It follows the soft keyboard in [keyboardState] and shows a blocking progress dialog between
 * [showLoading] and [hideLoading].
 */
abstract class BaseComposeFragment : Fragment() {

    protected var keyboardState: MutableState<KeyboardState>? = null

    private val loadingVisible: MutableState<Boolean> = mutableStateOf(false)

    @Composable
    open fun renderHeader() {
    }

    @Composable
    open fun renderBody() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                KeyboardListener()
                renderHeader()
                renderBody()
                if (loadingVisible.value) {
                    ProgressDialog()
                }
            }
        }
    }

    fun showLoading() {
        loadingVisible.value = true
    }

    fun hideLoading() {
        loadingVisible.value = false
    }

    fun dismissLoading() = hideLoading()

    protected fun hideKeyboard() {
        val view = view ?: return
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @Composable
    private fun KeyboardListener() {
        val state = remember { mutableStateOf(KeyboardState.Closed) }
        keyboardState = state
        val rootView = LocalView.current
        DisposableEffect(rootView) {
            // The keyboard counts as open when it hides more than 15% of the root view's height.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val frame = Rect()
                rootView.getWindowVisibleDisplayFrame(frame)
                val hidden = rootView.rootView.height - frame.bottom
                state.value = if (hidden > rootView.rootView.height * 0.15) KeyboardState.Opened else KeyboardState.Closed
            }
            rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            onDispose { rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        }
    }

    private val analyticsTracker: AnalyticsViewModel by viewModel()

    /** Tracks "<screenName>_view". */
    fun trackScreen(screenName: String) {
        analyticsTracker.trackEvent(null, "${screenName}_view".take(40))
    }

    /** Tracks "<screenName>_<buttonName>_click". */
    fun onClickButton(screenName: String, buttonName: String) {
        analyticsTracker.trackEvent(null, "${screenName}_${buttonName}_click".take(40))
    }

    /** The screen's top bar: title and subtitle, back and close controls, and the flow's progress. */
    @Composable
    fun renderToolbar(
        title: String,
        subtitle: String,
        showBack: Boolean,
        progress: Int,
        onClose: () -> Unit,
        onBack: () -> Unit,
        showProgress: Boolean,
        showClose: Boolean,
    ) {
        Header(
            title = title,
            subtitle = subtitle,
            showBack = showBack,
            showClose = showClose,
            onBackClick = onBack,
            onCloseClick = onClose,
            progress = progress,
            showProgress = showProgress,
        )
    }

    /**
     * Hands a [Resource] to the handler of its status (a progress dialog shows while it loads).
     * With onErrorDismiss, an error also shows its message in a dialog whose closing calls it.
     */
    @Composable
    fun <T> HandleResource(
        resource: Resource<T>?,
        onSuccess: (T?) -> Unit,
        onError: ((Throwable?) -> Unit)? = null,
        onLoading: (() -> Unit)? = null,
        onNeutral: (() -> Unit)? = null,
        onErrorDismiss: (() -> Unit)? = null,
    ) {
        ResourceObserver.Observe(this, resource, onSuccess, onError, onLoading, onErrorDismiss = onErrorDismiss)
        if (resource?.status == Resource.Status2.NEUTRAL) {
            onNeutral?.invoke()
        }
    }
}

/** Leaves the current screen, back to the one under it. */
fun Fragment.closeScreen() {
    findNavController().popBackStack()
}

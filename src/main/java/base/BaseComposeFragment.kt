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
}

package app.permission

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import base.KeyboardState

internal class KeyboardVisibilityListener(
    private val view: View,
    private val keyboardState: MutableState<KeyboardState>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // For example, a root height of 2000 with r.bottom at 1400 leaves 600 hidden, which is
        // above 300 (15%), so the state becomes Opened.
        val r = Rect(); view.getWindowVisibleDisplayFrame(r)
        // The keyboard counts as open when it hides more than 15% of the root view's height.
        keyboardState.value = if ((view.rootView.height - r.bottom) > view.rootView.height * 0.15) KeyboardState.Opened else KeyboardState.Closed
    }
}

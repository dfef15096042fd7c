/*
 * Lets a Compose DisposableEffect remove a KeyboardVisibilityListener from the view's tree
 * observer when the effect leaves composition.
 */
package app.permission

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

internal class KeyboardListenerHandle(
    private val view: View,
    listener: KeyboardVisibilityListener
) : DisposableEffectResult {
    private val listener: ViewTreeObserver.OnGlobalLayoutListener = listener

    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}

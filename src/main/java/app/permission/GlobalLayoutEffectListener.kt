/*
 * Body for a Compose DisposableEffect: on entry it hooks a listener built from the view and the
 * shared keyboard state onto the view's global layout callbacks.
 */
package app.permission

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import base.KeyboardState

internal class GlobalLayoutEffectListener(
    private val view: View,
    private val keyboardState: MutableState<KeyboardState>
) : (DisposableEffectScope) -> DisposableEffectResult {

    // registers the global layout listener when the effect enters the composition
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {

        val listener = KeyboardVisibilityListener(view, keyboardState)

        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // Returned as the disposal result, holding the exact view and listener that were
        // registered.
        return KeyboardListenerHandle(view, listener)
    }
}

/*
 * Calls the observer's callback only when keyboard visibility changes between layout passes. It
 * compares each pass with the last seen state, which starts from the state at construction, so
 * repeated layouts with no change produce no calls.
 */
package auth2

import android.view.ViewTreeObserver

class KeyboardLayoutListener(
    private val observer: KeyboardVisibilityObserver,
) : ViewTreeObserver.OnGlobalLayoutListener {
    private var isKeyboardOpen = observer.activity.isKeyboardVisible()

    override fun onGlobalLayout() {
        val isKeyboardNowOpen = observer.activity.isKeyboardVisible()

        if (isKeyboardNowOpen == isKeyboardOpen) return

        when {
            isKeyboardNowOpen -> observer.callback(true)
            !isKeyboardNowOpen -> observer.callback(false)
        }
        isKeyboardOpen = isKeyboardNowOpen
    }
}

/*
 * Reports the current keyboard state once at construction, then registers a KeyboardLayoutListener
 * on the content view so that later changes reach the same callback. layoutListener is initialised
 * before the init block runs, reading activity through this.
 */
package auth2

import androidx.appcompat.app.AppCompatActivity

class KeyboardVisibilityObserver(
    val activity: AppCompatActivity,
    val callback: (Boolean) -> Unit,
) {
    internal val layoutListener = KeyboardLayoutListener(this)

    init {
        val isKeyboardOpen = activity.isKeyboardVisible()
        when {
            isKeyboardOpen -> callback(true)
            !isKeyboardOpen -> callback(false)
        }
        activity.getContentView().viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}

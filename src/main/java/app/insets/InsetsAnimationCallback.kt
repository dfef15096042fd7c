package app.insets

import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Follows insets while they animate (the keyboard sliding in or out), frame by frame, into [state].
 */
class InsetsAnimationCallback(
    private val state: WindowInsetsState
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        state.update(insets)
        return insets
    }
}

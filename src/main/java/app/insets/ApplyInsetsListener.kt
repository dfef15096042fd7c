package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Copies every insets dispatch of the view into [state].
 */
class ApplyInsetsListener(private val state: WindowInsetsState) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        state.update(insets)
        return insets
    }
}

package app.insets

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.WindowInsetsCompat

/**
 * The window insets of a ComposeView, in pixels, kept as Compose state so that composables that read them
 * follow each change the listeners below report.
 */
class WindowInsetsState {
    var statusBarsTop by mutableStateOf(0)
        private set
    var navigationBarsBottom by mutableStateOf(0)
        private set
    var imeBottom by mutableStateOf(0)
        private set

    fun update(insets: WindowInsetsCompat) {
        statusBarsTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        navigationBarsBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
    }
}

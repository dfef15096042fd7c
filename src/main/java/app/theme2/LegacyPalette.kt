package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * These are three fixed colors. AppColors.legacy has this object's type, so only this object fits.
 */
object LegacyPalette {
    val base = Color(0xFF05142E)
    val highlight = Color(0xFF1E99F7)
    val accent = Color(0xFF023603)

    /**
     * Read as AppColors.highlight.main: the highlight colour.
     */
    val main get() = highlight
}

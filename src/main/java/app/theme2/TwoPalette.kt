package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * It uses the same tone1 to tone4 names as OnePalette, but has no fifth member.
 */
object TwoPalette {
    val tone1 = Color(0xFFA71E3D)
    val tone2 = Color(0xFFD0375A)
    val tone3 = Color(0xFFFF6565)
    val tone4 = Color(0xFFECD1DE)

    /**
     * The error colour, as code fields draw it.
     */
    val main get() = tone2
}

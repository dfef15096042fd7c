package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * This is the only tone palette with a fifth member, tonecian, beyond tone1 to tone4.
 */
object OnePalette {
    val tone1 = Color(0xFF856300)
    val tone2 = Color(0xFFFBBB00)
    val tone3 = Color(0xFFFBD300)
    val tone4 = Color(0xFFFFDC75)
    val tonecian = Color(0xFF00CCC2)

    /**
     * The palette's main colour, the gold of rating stars.
     */
    val main get() = tone2
}

package br.com.rentalia.liveness3d.theme

import androidx.annotation.Keep

/**
 * Enum representing the location of a button.
 *
 * @property label The string label for each location.
 */
@Keep
enum class Liveness3DButtonLocation(private val label: String) {
    /** Button at the top-left corner */
    TOP_LEFT("Top Left"),
    /** Button at the top-right corner */
    TOP_RIGHT("Top Right")
}

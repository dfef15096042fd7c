package pin

import androidx.compose.ui.graphics.Color
import app.theme2.NeutralPalette
import app.theme2.SecondaryPalette
import app.theme2.TwoPalette

/**
 * State of a code (PIN) field: [color] draws the border of each digit, and [message] is shown
 * under the field when it is not empty. Screens set the message of [Error] before showing it.
 */
enum class PinState(val color: Color) {
    Default(NeutralPalette.gray3),
    Valid(SecondaryPalette.medium),
    Error(TwoPalette.tone2);

    var message: String = ""

    /** Other names under which screens use the states. */
    companion object {
        val DEFAULT: PinState get() = Default
        val default: PinState get() = Default
        val EMPTY: PinState get() = Default
        val Idle: PinState get() = Default
        val Success: PinState get() = Valid
    }
}

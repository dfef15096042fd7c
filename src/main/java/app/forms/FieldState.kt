package app.forms

import androidx.compose.ui.graphics.Color
import app.theme2.PrimaryPalette
import app.theme2.SecondaryPalette

/**
 * The state a text field is drawn in. Null colours fall back to the field's own defaults; a
 * non-null textColor also disables the field. Default, Loading and Success are objects shared by
 * every field drawn in them; each use of Error is a state of its own, so the message set on it
 * stays with the field it is given to.
 */
sealed class FieldState(
    val textColor: Color? = null,
    val borderColor: Color? = null,
    val labelColor: Color? = null,
    val backgroundColor: Color? = null,
) {
    var message: String = ""
    var trailingIcon: Int? = null
    var leadingIcon: Int? = null

    /** Sets the icons the field shows next; null removes an icon. */
    fun updateIcons(trailingIconRes: Int? = null, leadingIconRes: Int? = null) {
        trailingIcon = trailingIconRes
        leadingIcon = leadingIconRes
    }

    object Default : FieldState()

    object Loading : FieldState()

    object Success : FieldState(borderColor = PrimaryPalette.medium)

    /** An error state; all of them are equal, whatever their message. */
    class ErrorState : FieldState(
        borderColor = SecondaryPalette.medium,
        labelColor = SecondaryPalette.medium,
    ) {
        override fun equals(other: Any?) = other is ErrorState
        override fun hashCode() = ErrorState::class.hashCode()
    }

    companion object {
        /** A new error state, with no message until its caller sets one. */
        val Error: ErrorState get() = ErrorState()
    }
}

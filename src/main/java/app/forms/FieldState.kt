package app.forms

import androidx.compose.ui.graphics.Color
import app.theme2.PrimaryPalette
import app.theme2.SecondaryPalette

/**
 * The state a text field is drawn in. Null colours fall back to the field's own defaults; a
 * non-null textColor also disables the field. Each state is an object, so its message and icons
 * are shared by every field drawn in that state.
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

    object Error : FieldState(
        borderColor = SecondaryPalette.medium,
        labelColor = SecondaryPalette.medium,
    )
}

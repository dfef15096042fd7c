/*
 * Holds every setting for one tag as immutable properties, which TagModelView reads to draw it.
 * Equality, hashing and the string form are written by hand over all eleven properties, in the
 * style of a data class. Two models built with the same values compare equal and hash alike.
 */
package ui.tag

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Only text is required. State defaults to DefaultState, whose size of 24 sets the drawn height.
 * iconSize defaults to 16dp and is applied only to the right icon in TagModelView.
 */
class TagModel (
    val iconLeft: Int? = null,
    val iconRight: Int? = null,
    val iconTint: Color? = null,
    val text: String,
    val annotatedString: AnnotatedString? = null,
    val textColor: Color? = null,
    val backgroundColor: Color? = null,
    val textStyle: TextStyle? = null,
    val state: TagState = TagState.DefaultState,
    val iconSize: Dp = 16.dp,
    val modifier: Modifier = Modifier,
) {
    override fun equals(
        other: Any?
    ): Boolean {
        // An identity check returns early; otherwise each property must match, checked in
        // declaration order.
        if (this === other) return true
        if (other !is TagModel) return false
        if (iconLeft != other.iconLeft) return false
        if (iconRight != other.iconRight) return false
        if (iconTint != other.iconTint) return false
        if (text != other.text) return false
        if (annotatedString != other.annotatedString) return false
        if (textColor != other.textColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (textStyle != other.textStyle) return false
        if (state != other.state) return false
        if (!iconSize.equals(other.iconSize)) return false
        if (modifier != other.modifier) return false
        return true
    }

    /**
     * Combines the same properties that equals checks, so equal models hash alike. Nulls add 0,
     * and the nullable icon ids add their raw value: with iconLeft null and iconRight 3, the
     * result after two steps is 31*0+3 = 3.
     */
    override fun hashCode(): Int {
        var result = iconLeft ?: 0
        result = 31 * result + (iconRight ?: 0)
        result = 31 * result + (iconTint?.hashCode() ?: 0)
        result = 31 * result + text.hashCode()
        result = 31 * result + (annotatedString?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (textStyle?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + iconSize.hashCode()
        result = 31 * result + modifier.hashCode()
        return result
    }

    override fun toString(): String =
        "TagModel(iconLeft=$iconLeft, iconRight=$iconRight, iconTint=$iconTint, text=$text, " +
            "annotatedString=$annotatedString, textColor=$textColor, backgroundColor=$backgroundColor, " +
            "textStyle=$textStyle, state=$state, iconSize=$iconSize, modifier=$modifier)"
}

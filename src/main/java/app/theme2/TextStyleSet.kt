package app.theme2

import androidx.compose.ui.text.TextStyle

/**
 * One text role (body, title, ...) at its size in each weight, plus the next smaller and larger
 * regular sizes.
 */
class TextStyleSet(
    val regular: TextStyle,
    val semiBold: TextStyle,
    val bold: TextStyle,
    val extraBold: TextStyle,
    val small: TextStyle,
    val large: TextStyle
) {
    val medium: TextStyle get() = semiBold
}

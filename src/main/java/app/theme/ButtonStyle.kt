/*
 * Defines a fixed set of button looks, each made of background, foreground and border colours plus
 * a drawable resource id for the icon. Every subclass goes through the four-argument secondary
 * constructor, so filled is true for all of them. Primary and Secondary are classes that build a
 * new instance at each use, while the others are singletons.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.SecondaryPalette
import com.artech.eaplic.garnovel.R

sealed class ButtonStyle(
    val filled: Boolean,
    val background: Color,
    val foreground: Color,
    val border: Color,
    val icon: Int
) {
    /**
     * Forwards to the primary constructor with filled set to true, so subclasses pass only colours
     * and icon.
     */
    constructor(
        background: Color,
        foreground: Color,
        border: Color,
        icon: Int
    ) : this(
        filled = true,
        background = background,
        foreground = foreground,
        border = border,
        icon = icon
    )

    /**
     * The primary and secondary styles use a transparent background and the left arrow; the
     * outlined and text styles use the right arrow.
     */
    class PrimaryButtonStyle : ButtonStyle(
        background = Color.Transparent,
        foreground = PrimaryPalette.light,
        border = PrimaryPalette.light,
        icon = R.drawable.icon_outline_arrow_left_medium
    )

    class SecondaryButtonStyle : ButtonStyle(
        background = Color.Transparent,
        foreground = NeutralPalette.gray5,
        border = NeutralPalette.gray5,
        icon = R.drawable.icon_outline_arrow_left_medium
    )

    object OutlinedButtonStyle : ButtonStyle(
        background = PrimaryPalette.light,
        foreground = PrimaryPalette.light,
        border = NeutralPalette.gray5,
        icon = R.drawable.icon_outline_arrow_right_medium
    )

    object TextButtonStyle : ButtonStyle(
        background = NeutralPalette.gray5,
        foreground = NeutralPalette.gray5,
        border = PrimaryPalette.medium,
        icon = R.drawable.icon_outline_arrow_right_medium
    )

    /**
     * CheckedStyle is the only one with the check icon; its background and foreground share the
     * light secondary colour.
     */
    object CheckedStyle : ButtonStyle(
        background = SecondaryPalette.light,
        foreground = SecondaryPalette.light,
        border = NeutralPalette.gray5,
        icon = R.drawable.icon_outline_check
    )
}

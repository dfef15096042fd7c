/*
 * A sealed set of singleton field styles, each holding optional background, border, text and icon
 * colours plus icon resource ids. Every style is an object, so setIcons changes icon fields that
 * all users of that style share, and the last call wins. Only errorIcon and currentIcon change
 * after creation here.
 */
package app.forms

import androidx.compose.ui.graphics.Color
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.SecondaryPalette
import app.theme2.TwoPalette
import com.artech.eaplic.garnovel.R

sealed class ComponentStyle(
    open val backgroundColor: Color? = null,
    open val borderColor: Color? = null,
    open val textColor: Color? = null,
    open val iconColor: Color? = null,
    open var errorIcon: Int? = null,
) {
    /**
     * Starts null and is set only through setIcons.
     */
    open var currentIcon: Int? = null
    /**
     * Defaults to empty; nothing in this class writes it.
     */
    open var errorMessage: String = ""

    /** A colour laid over the whole field; while one is set, the field takes no taps. */
    open val overlay: Color? = null

    object DisabledStyle : ComponentStyle(
        borderColor = TwoPalette.tone2,
        textColor = TwoPalette.tone2,
        errorIcon = R.drawable.icon_solid_close_circle_01
        )

    /**
     * Holds exactly the same values as PressedStyle.
     */
    object EnabledStyle : ComponentStyle(
        backgroundColor = PrimaryPalette.lightest,
        borderColor = NeutralPalette.gray3,
        textColor = SecondaryPalette.lightest,
        iconColor = NeutralPalette.gray3.copy(alpha = 0.2f),
        errorIcon = R.drawable.faturas_filled_pay_01
    )

    object PressedStyle : ComponentStyle(
        backgroundColor = PrimaryPalette.lightest,
        borderColor = NeutralPalette.gray3,
        textColor = SecondaryPalette.lightest,
        iconColor = NeutralPalette.gray3.copy(alpha = 0.2f),
        errorIcon = R.drawable.faturas_filled_pay_01
    )

    /**
     * Sets only a border colour, so background, text and icon colours stay null.
     */
    object FocusedStyle : ComponentStyle(
        borderColor = PrimaryPalette.medium,
        errorIcon = null
    )

    /** A field whose value is valid. */
    object SuccessStyle : ComponentStyle(
        borderColor = PrimaryPalette.medium,
        errorIcon = R.drawable.faturas_filled_pay_01
    )

    object ErrorStyle : ComponentStyle(
        borderColor = SecondaryPalette.medium,
        textColor = SecondaryPalette.medium,
        errorIcon = R.drawable.faturas_filled_pay_01
    )

    /**
     * On EnabledStyle, ErrorStyle and DisabledStyle, a null iconRes leaves errorIcon as it was and
     * sets currentIcon to a fixed drawable. For example, ErrorStyle.setIcons(5, null) ignores the
     * 5. Other styles take both arguments as given, so passing nulls clears them.
     */
    fun setIcons(currentIconRes: Int? = null, iconRes: Int? = null) {
        when (this) {
            is EnabledStyle -> {
                // A non-null iconRes sets both fields, even when currentIconRes is null.
                if (iconRes != null){
                    this.errorIcon = iconRes
                    this.currentIcon = currentIconRes
                } else {
                    this.currentIcon = R.drawable.faturas_filled_pay_01
                }
            }
            is ErrorStyle -> {
                if (iconRes != null){
                    this.errorIcon = iconRes
                    this.currentIcon = currentIconRes
                } else {
                    this.currentIcon = R.drawable.faturas_filled_pay_01
                }

            }
            is DisabledStyle -> {
                if (iconRes != null){
                    this.errorIcon = iconRes
                    this.currentIcon = currentIconRes
                } else {
                    this.currentIcon = R.drawable.icon_solid_close_circle_01
                }
            }
            else -> {
                this.errorIcon = iconRes
                this.currentIcon = currentIconRes
            }
        }

    }
}

/*
 * Defines the two back-button color schemes as a sealed class with two singleton variants. The
 * arrow icon and the label are shared by both, and only the colors differ.
 */
package app.navbar

import androidx.compose.ui.graphics.Color
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import com.artech.eaplic.garnovel.R

sealed class ButtonStyle(
    val contentColor: Color,
    val backgroundColor: Color
) {
    object LightStyle : ButtonStyle(
        contentColor = PrimaryPalette.light,
        backgroundColor = NeutralPalette.gray4
    )

    object DarkStyle : ButtonStyle(
        contentColor = Color.White,
        backgroundColor = PrimaryPalette.light
    )

    /**
     * This is set in the base class, so each style uses the same drawable, which backButton then
     * tints.
     */
    val iconRes = R.drawable.icon_outline_arrow_left_primary_dark
    val labelRes = R.string.back_button
}

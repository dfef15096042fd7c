/*
 * Defines regular-weight Nunito body styles at 12, 14 and 16 sp, which CustomTypography supplies
 * as its body field.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.artech.eaplic.garnovel.R

object ThemeTextStyles {
    /**
     * This family registers only the Normal weight, and the styles below set no weight, so they
     * keep the default Normal weight.
     */
    private val nunitoRegularFont = FontFamily(
        Font(R.font.nunito_regular, FontWeight.Normal)
    )
    // Extra Small Text Style
    val bodyExtraSmall =
        TextStyle(
            fontFamily = nunitoRegularFont,
            fontSize = 12.sp
        )
    // Small Text Style
    val bodySmall =
        TextStyle(
            fontFamily = nunitoRegularFont,
            fontSize = 14.sp)

    // Medium Text Style
    val bodyMedium =
        TextStyle(
            fontFamily = nunitoRegularFont,
            fontSize = 16.sp
        )
}

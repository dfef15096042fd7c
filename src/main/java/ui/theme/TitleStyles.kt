/*
 * Defines underlined semi-bold Nunito styles at 12 and 14 sp, which CustomTypography supplies as
 * its link field.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.artech.eaplic.garnovel.R

object TitleStyles {
    private val nunitoSemiBoldFont = FontFamily(
        Font(R.font.nunito_semibold, FontWeight.SemiBold)
    )
    // Small Body Line
    val titleSmall =
        TextStyle(
            fontFamily = nunitoSemiBoldFont,
            fontSize = 12.sp,
            textDecoration = TextDecoration.Underline)

    // Default Body Line
    val titleMedium =
        TextStyle(
            fontFamily = nunitoSemiBoldFont,
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline)
}

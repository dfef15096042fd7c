/*
 * Defines extra-bold Nunito headline styles at 24, 32 and 40 sp that share one relative line
 * height.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.artech.eaplic.garnovel.R

object HeadlineStyles {
    /**
     * This value is applied in em, so line height scales with font size: 24 sp gives about 27.8
     * sp, 32 sp about 37.1 sp and 40 sp 46.4 sp.
     */
    private val lineHeightScale = 1.16f

    /**
     * This family is private and loads the extra-bold face, so it differs from the bold family of
     * the same name in BodyTextStyles.
     */
    private val nunitoBoldFont = FontFamily(
        Font(R.font.nunito_extrabold, FontWeight.ExtraBold)
    )

    // Headline Small Text Style
    val headlineMedium =
        TextStyle(
            fontFamily = nunitoBoldFont,
            fontSize = 24.sp,
            lineHeight = lineHeightScale.em
        )

    // Headline Medium Text Style
    val headlineLarge =
        TextStyle(
            fontFamily = nunitoBoldFont,
            fontSize = 32.sp,
            lineHeight = lineHeightScale.em
        )

    // Headline Large Text Style
    val headlineHuge =
        TextStyle(
            fontFamily = nunitoBoldFont,
            fontSize = 40.sp,
            lineHeight = lineHeightScale.em,
        )
}

/*
 * Defines bold Nunito text styles that differ only in font size, from 12 sp up to 24 sp.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.artech.eaplic.garnovel.R

object BodyTextStyles {
    /**
     * ButtonTextStyles reuses this family, so changing it also changes the button text.
     */
    val nunitoBoldFont = FontFamily(
        Font(R.font.nunito_bold, FontWeight.Bold)
    )

    /**
     * Each style sets only the family and size, so line height and the other attributes keep their
     * TextStyle defaults.
     */
    val caption =
        TextStyle(
            fontFamily = nunitoBoldFont,
            fontSize = 12.sp)

    val bodySmall =
        TextStyle(
            fontFamily = nunitoBoldFont,
            fontSize = 14.sp)

    val bodyDefault =
        TextStyle(
            fontFamily = nunitoBoldFont,
            fontSize = 16.sp
        )

    val bodyMediumLarge =
        TextStyle(
            fontFamily = nunitoBoldFont,
            fontSize = 20.sp
        )

    val bodyHeading =
        TextStyle(
            fontFamily = nunitoBoldFont,
            fontSize = 24.sp
        )
}

/*
 * Wraps each font resource in its own single-weight FontFamily, which the typography objects then
 * pick by weight name.
 */
package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.artech.eaplic.garnovel.R

/**
 * The app's font families, one font file each.
 */
object AppFonts {
    /**
     * Each family holds only one weight, so text gets its weight by the family it picks, not by a
     * fontWeight on the style.
     */
    val regular = FontFamily(Font(resId = R.font.nunito_regular, weight = FontWeight.Normal))
    val semiBold = FontFamily(Font(resId = R.font.nunito_semibold, weight = FontWeight.SemiBold))
    val bold = FontFamily(Font(resId = R.font.nunito_bold, weight = FontWeight.Bold))
    val extraBold = FontFamily(Font(resId = R.font.nunito_extrabold, weight = FontWeight.ExtraBold))
}

/*
 * Defines the regular-weight text styles, which AppTypography uses for the first and last two
 * styles of each role. One font family comes from a regular font resource, with TextStyles from 12
 * to 40 sp and role getters that alias them.
 */
package app.theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.artech.eaplic.garnovel.R

object RegularTypography {

    val fontFamily = FontFamily(
        Font(
            resId = R.font.nunito_regular,
            weight = FontWeight.Normal
        )
    )

    val size12 = TextStyle(fontSize = 12.sp, fontFamily = fontFamily)
    val size14 = TextStyle(fontSize = 14.sp, fontFamily = fontFamily)
    val size16 = TextStyle(fontSize = 16.sp, fontFamily = fontFamily)
    val size18 = TextStyle(fontSize = 18.sp, fontFamily = fontFamily)
    val size20 = TextStyle(fontSize = 20.sp, fontFamily = fontFamily)
    val size22 = TextStyle(fontSize = 22.sp, fontFamily = fontFamily)
    /**
     * Above 22 sp the only steps are 32 and 40. AppTypography.headline takes size32 as its last
     * style.
     */
    val size32 = TextStyle(fontSize = 32.sp, fontFamily = fontFamily)
    val size40 = TextStyle(fontSize = 40.sp, fontFamily = fontFamily)

    /**
     * The sizes by the names the screens use for them.
     */
    val small get() = size12
    val medium get() = size14
    val large get() = size16
    val body get() = size14
    val body2 get() = size12
    val label get() = size12
    val title get() = size18
    val heading get() = size20
    val headline get() = size22
    val base get() = size16
}

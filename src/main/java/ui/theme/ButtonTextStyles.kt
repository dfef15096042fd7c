/*
 * A button text style that reuses the bold Nunito family from BodyTextStyles at 16 sp.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object ButtonTextStyles {
    private val regularFont = BodyTextStyles.nunitoBoldFont

    val buttonText = TextStyle(
        fontFamily = regularFont,
        fontSize = 16.sp
    )
}

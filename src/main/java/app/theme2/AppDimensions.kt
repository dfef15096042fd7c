/*
 * Holds the spacing scale as Dp values: 4 and 8 dp, then steps of 8 dp from 16 to 56, with spacing
 * reusing paddingSmall. As a data class, copy can override single steps.
 */
package app.theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class AppDimensions(

    val paddingSmallest: Dp = 4.dp,

    val paddingExtraSmall: Dp = 8.dp,

    val paddingSmall: Dp = 16.dp,

    val paddingMedium: Dp = 24.dp,

    val paddingExtraMedium: Dp = 32.dp,

    val paddingLarge: Dp = 40.dp,

    val paddingExtraLarge: Dp = 48.dp,

    val paddingLargest: Dp = 56.dp

) {
    /**
     * The usual gap between a text and its outline.
     */
    val spacing: Dp get() = paddingSmall
}

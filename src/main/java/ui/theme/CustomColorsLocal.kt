/*
 * Exposes the CustomColors instance from the composition, with a default built from the five
 * palette objects.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

object CustomColorsLocal {
    val LocalCustomColors = compositionLocalOf { CustomColors(PrimaryColors, NeutralColors, PositiveColors, WarningColors, NegativeColors) }

    val current: CustomColors
        /**
         * Returns the nearest value provided above the caller.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalCustomColors.current
}

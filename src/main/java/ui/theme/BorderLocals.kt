/*
 * Composition locals that supply default border widths and radii when no provider overrides them.
 */
package ui.theme

import androidx.compose.runtime.compositionLocalOf

object BorderLocals {
    val LocalBorderWidth = compositionLocalOf { CustomBorderWidth() }
    val LocalBorderRadius = compositionLocalOf { CustomBorderRadius() }
}

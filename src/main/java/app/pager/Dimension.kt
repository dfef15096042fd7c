/*
 * Ties each of three fixed objects, Small, Medium and Large, to one Color taken from a theme
 * palette.
 */
package app.pager

import androidx.compose.ui.graphics.Color
import app.theme2.OnePalette
import app.theme2.SecondaryPalette
import app.theme2.TwoPalette

/**
 * Being sealed, a when over these three objects needs no else branch.
 */
sealed class Dimension(
        val value: Color
)
{
    object Small : Dimension(
            value = OnePalette.tone3
    )

    object Medium : Dimension(
            value = TwoPalette.tone3
    )

    object Large : Dimension(
            value = SecondaryPalette.dark
    )
}

/*
 * Renders a tracking step's title in bold size-14 text, taking its colour from the app theme
 * according to the dark flag and the step's checked state.
 */
package app.addresses

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class GarnovelColumnTextLambda(
    val config: TrackingStepModel,
    val dark: Boolean
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val style = AppTypographyLocal.current.bold.size14
        // The dark flag wins, so a dark step that is also checked still gets tone1 rather than the
        // checked colour.
        val color = if (dark) {
            AppColorsLocal.current.two.tone1
        } else if (config.hasChecked) {
            AppColorsLocal.current.brandSecondary.light
        } else {
            AppColorsLocal.current.neutral.gray2
        }
        Text(text = config.title, style = style.copy(color = color))
    }
}

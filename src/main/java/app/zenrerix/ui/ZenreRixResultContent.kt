package app.zenrerix.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.letters.showResult
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * Stateless composable body: a padded row with the lucky-number label, a weighted spacer and the
 * number drawn by showResult.
 */
object ZenreRixResultContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier
        val paddedModifier = modifier.padding(16.dp)
        val verticalAlignment = Alignment.CenterVertically
        // Row holding the label, a flexible spacer and the lucky number
        Row(modifier = paddedModifier, verticalAlignment = verticalAlignment) {
            val label = stringResource(R.string.my_lucky_number)
            val labelStyle = AppTypographyLocal.LocalAppTypography.current.bold.label
            val colorsLocal = AppColorsLocal.LocalAppColors
            Text(
                label,
                style = labelStyle.copy(color = colorsLocal.current.neutralPalette.textColor)
            )
            // The weighted spacer takes the remaining row width, pushing the number to the end.
            val weightModifier = modifier.weight(1.0f)
            Spacer(weightModifier)
            showResult(result = "462910", color = colorsLocal.current.primaryPalette.main)
        }
    }
}

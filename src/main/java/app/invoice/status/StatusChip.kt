/*
 * Draws one InvoiceStatus as a rounded pill: the icon, a gap, the label, and a trailing 6dp gap,
 * all on the status background.
 */
package app.invoice.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTypographyLocal
import app.theme2.PrimaryPalette

@Composable
fun StatusChip(
    state: InvoiceStatus,
    isLarge: Boolean = false
) {
    // The 1dp padding comes after background in the modifier chain, so it insets the content
    // inside the colored pill rather than adding space outside it.
    Row(
        modifier = Modifier.background(
            state.backgroundColor,
            shape = RoundedCornerShape(16.dp),
        ).padding(1.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description; with the default Color.Unspecified tint the
        // drawable keeps its own colors.
        Icon(painter = painterResource(state.iconRes), null, tint = state.borderColor)
        when (isLarge) {
            // Large mode replaces the status text color with PrimaryPalette.lightest and uses the
            // extra bold size16 style after an 8dp gap, so contentColor has no effect here.
            true -> {
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(state.textRes),
                    style = AppTypographyLocal.current.extraBold.size16.copy(color = PrimaryPalette.lightest)
                )
            }

            // Compact mode uses state.contentColor with the bold size14 style after a 4dp gap.
            false -> {
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(state.textRes),
                    style = AppTypographyLocal.current.bold.size14.copy(color = state.contentColor)
                )
            }
        }
        Spacer(modifier = Modifier.width(6.dp))
    }
}

package ui.separator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.NeutralPalette

/**
 * A full-width band of [height] dp in the light neutral colour that separates two sections of a
 * screen (divider.AppDivider is the thin line).
 */
@Composable
fun SectionSeparator(height: Int) {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .background(NeutralPalette.light)
    )
}

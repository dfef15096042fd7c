package divider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.NeutralPalette

/** The design system's thin horizontal line between sections, in the light neutral colour. */
@Composable
fun AppDivider(modifier: Modifier = Modifier) =
    androidx.compose.material3.HorizontalDivider(modifier = modifier, color = NeutralPalette.light)

@Composable
fun HavanDivider(modifier: Modifier = Modifier) = AppDivider(modifier)

@Composable
fun HorizontalDivider(modifier: Modifier = Modifier) = AppDivider(modifier)

/*
 * Holds the content of the loading overlay that ComposeBottomSheet puts in its Dialog. The overlay
 * is a full-size box tinted with the app theme's lightest primary color, with a theme-colored
 * progress spinner at its center.
 */
package compose.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.insets.statusBarsHeight
import theme.LocalAppTheme

object SheetComposables {
    val statusBarSpacerContent: @Composable () -> Unit = {
        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .statusBarsHeight()
                .background(LocalAppTheme.current.primaryPalette.lightest.copy(alpha = 0.8f))
        ) {
            // The spinner is 56dp wide with an 8dp stroke and is centered inside the box.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(56.dp)
                    .align(Alignment.Center),
                color = LocalAppTheme.current.onePalette.tone2,
                strokeWidth = 8.dp
            )
        }
    }
}

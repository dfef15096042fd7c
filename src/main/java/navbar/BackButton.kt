package navbar

import androidx.compose.runtime.Composable
import app.navbar.NoOpAction

/**
 * The top bar back button of [app.navbar.backButton], under the package these screens name.
 */
@Composable
fun backButton(onClick: () -> Unit = NoOpAction) {
    app.navbar.backButton(onClick = onClick)
}

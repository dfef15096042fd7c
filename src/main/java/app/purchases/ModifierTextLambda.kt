package app.purchases

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Recomposes PurchaseCaption with the captured arguments.
class ModifierTextLambda(val modifier: Modifier, val value: String) {
    @Composable
    operator fun invoke() {
        PurchaseCaption(modifier, value)
    }
}

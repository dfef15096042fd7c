package app.purchases

import androidx.compose.runtime.Composable

// Recomposes drawContentSection with the captured arguments.
class TextLambda(val value: String) {
    @Composable
    operator fun invoke() {
        drawContentSection(value)
    }
}

package app.purchases

import androidx.compose.runtime.Composable

// Recomposes ProductCountLabel with the captured arguments.
class IntTextLambda(val text: String, val count: Int) {
    @Composable
    operator fun invoke() {
        ProductCountLabel(count, text)
    }
}

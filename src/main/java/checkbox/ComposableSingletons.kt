package checkbox

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color

/**
 * Holds shared composable lambdas: the empty default content for Checkbox and two fixed black text
 * labels.
 */
internal object ComposableSingletons {

    val EmptyContent: @Composable () -> Unit = {}

    val CheckedText: @Composable () -> Unit = {
        Text(text = "Marcado", color = Color.Black)
    }

    val UncheckedText: @Composable () -> Unit = {
        Text(text = "Desmarcado", color = Color.Black)
    }
}

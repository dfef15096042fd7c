package checkbox

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

internal object ComposableSingletons {

    /**
     * One shared no-op lambda used as the default content.
     */
    val EmptyContent: @Composable () -> Unit = {}

    val CheckedText: @Composable () -> Unit = {
        Text(text = "Marcado", color = a2.o0_2.f)
    }

    val UncheckedText: @Composable () -> Unit = {
        Text(text = "Desmarcado", color = a2.o0_2.f)
    }
}

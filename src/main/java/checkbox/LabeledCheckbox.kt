package checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [Checkbox] with its label as content, under the name the screens call it by. */
@Composable
fun LabeledCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    content: @Composable () -> Unit = ComposableSingletons.EmptyContent,
    enabled: Boolean = true
) = Checkbox(modifier, checked, onCheckedChange, content, enabled)

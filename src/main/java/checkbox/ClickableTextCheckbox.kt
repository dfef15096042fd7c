package checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [Checkbox] whose label is clickable text (checkBoxContent), under the name the screens call it by. */
@Composable
fun ClickableTextCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    checkBoxContent: @Composable () -> Unit = ComposableSingletons.EmptyContent,
    enabled: Boolean = true
) = Checkbox(modifier, checked, onCheckedChange, checkBoxContent, enabled)

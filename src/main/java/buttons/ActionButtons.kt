package buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.ActionButton as AppActionButton
import app.ui3.ArrowActionButton as AppArrowActionButton

/** The app's full-width button, with an optional icon before and after the text. */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    @DrawableRes startIcon: Int? = null,
    @DrawableRes endIcon: Int? = null
) = AppActionButton(
    modifier = modifier,
    text = text,
    enabled = enabled,
    onClick = onClick,
    startIcon = startIcon,
    endIcon = endIcon
)

/** [ActionButton] with the text centred and an arrow at its end. */
@Composable
fun ArrowActionButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) = AppArrowActionButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)

/** The screen's main action; while isLoading, a progress indicator stands in its place. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    if (isLoading) {
        Box(modifier.heightIn(min = 48.dp).fillMaxWidth(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    } else {
        ActionButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)
    }
}

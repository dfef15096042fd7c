package limit.usecase

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's full-width action button ([app.ui3.ActionButton]) under the name these screens use.
 * [iconRes] is drawn before the text, or after it when [iconAtEnd] is true.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    @DrawableRes iconRes: Int? = null,
    iconAtEnd: Boolean = false
) {
    app.ui3.ActionButton(
        modifier = modifier,
        text = text,
        enabled = enabled,
        onClick = onClick,
        startIcon = if (iconAtEnd) null else iconRes,
        endIcon = if (iconAtEnd) iconRes else null
    )
}

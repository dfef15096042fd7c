package app.ui.button2

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A text link: the app's text button with an optional icon after the text.
 */
@Composable
fun LinkButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    @DrawableRes endIcon: Int? = null,
    enabled: Boolean = true
) {
    TextButton(
        text = text,
        modifier = modifier,
        onClick = onClick,
        trailingIcon = endIcon,
        enabled = enabled
    )
}

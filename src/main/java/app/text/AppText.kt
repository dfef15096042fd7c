package app.text

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * A line of text (empty for null) in the given style, or in the surrounding text style when none
 * is given.
 */
@Composable
fun AppText(text: String?, style: TextStyle? = null, modifier: Modifier = Modifier) {
    Text(text = text.orEmpty(), modifier = modifier, style = style ?: LocalTextStyle.current)
}

/*
 * Draws an optional tinted icon from a resource id. With a click handler, the icon goes inside an
 * IconButton through ContentBlockRenderer. Without one, it is drawn directly as CaptionText and
 * takes no taps.
 */
package app.forms

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

class OptionalIconContent(
    private val iconResId: Int?,
    private val onClick: (() -> Unit)?,
    private val colors: Color?,
    private val modifier: Modifier
) {

    @Composable
    operator fun invoke() {
        // A null iconResId returns before anything is emitted, so neither an icon nor a button
        // appears.
        val icon = iconResId?.let { painterResource(it) } ?: return

        if (onClick != null) {
            IconButton(
                onClick = onClick
            ) {
                ContentBlockRenderer(
                    label = icon,
                    modifier = modifier,
                    colors = colors
                )()
            }
        } else {
            CaptionText(
                painter = icon,
                modifier = modifier,
                tint = colors
            )
        }
    }
}

/*
 * Renders a back-navigation strip with a tinted arrow icon and a label on a colored background,
 * where a tap anywhere in the row's padded inner area runs a callback without any ripple.
 * backButton reads its colors, icon and label from a ButtonStyle and can add status-bar insets. It
 * wraps the callback in a ClickHandler before handing it to clickable. NoOpAction is the default
 * callback, so the strip can be shown without wiring any action.
 */
package app.navbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppTypography

/**
 * A singleton function object with an empty body, so a default back button reacts to taps by doing
 * nothing.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}

@Composable
fun backButton(
    onClick: () -> Unit = NoOpAction,
    style: ButtonStyle = ButtonStyle.LightStyle,
    statusBarPadding: Boolean = false
) {
    // statusBarsPadding comes before the inner padding, so the inset sits outside the 24dp top
    // padding. The Box background still extends under the status bar.
    val buttonModifier = Modifier
        .fillMaxWidth()
        .then(if (statusBarPadding) Modifier.statusBarsPadding() else Modifier)

    Box(
        modifier = Modifier
            .background(style.backgroundColor, RectangleShape)
    ) {
        Row(
            modifier = buttonModifier
                .padding(start = 16.dp, top = 24.dp, end = 0.dp, bottom = 8.dp)
                // Clickable area without ripple indication
                .composed {
                    // composed gives this modifier its own composition scope, so remember keeps
                    // one interaction source across recompositions.
                    val interactionSource = remember { MutableInteractionSource() }
                    // indication = null removes the ripple. Because clickable follows the padding,
                    // taps register only inside the 16/24/0/8 padded area.
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = ClickHandler(onClick)
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tint replaces the drawable's own color with the style's content color.
            Icon(
                painter = painterResource(style.iconRes),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp, end = 12.dp),
                tint = style.contentColor
            )

            Text(
                text = stringResource(style.labelRes),
                color = style.contentColor,
                style = LocalAppTypography.current.bold.size16
            )
        }
    }
}

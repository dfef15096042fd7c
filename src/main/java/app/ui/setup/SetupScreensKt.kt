/*
 * Renders an expandable help card for a setup screen, with a header row that is always visible
 * and, when the caller passes expanded as true, a body holding help text between dividers and two
 * side-by-side action links. The card only reports clicks through onClick and keeps no state of
 * its own, so the caller must flip expanded for the body to appear. PermissionSteps, ActionRow,
 * Divider and HelpText are the building blocks that ExpandableCard composes.
 */
package app.ui.setup

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import ui.scaffold.Scaffold
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

@Composable
fun PermissionSteps(
    onStepOneClick: () -> Unit = {},
    onStepTwoClick: () -> Unit = {},
    enabled: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // This first link is always passed enabled = false, so it always draws in the gray color;
        // enabled only sets color in ActionRow, so the click still reaches onStepOneClick.
        ActionRow(
            text = stringResource(id = R.string.how_to_get),
            modifier = Modifier.weight(1f),
            onClick = { onStepOneClick() }, icon = R.drawable.icon_outline_arrow_right_medium,
            enabled = false
        )
        // Both links weigh 1f, so they split the width left after this 16dp gap into equal halves.
        Spacer(modifier = Modifier.width(16.dp))
        ActionRow(
            text = stringResource(id = R.string.turn_on),
            modifier = Modifier.weight(1f),
            onClick = { onStepTwoClick() }, icon = R.drawable.icon_outline_phone,
            enabled = enabled
        )
    }
}

/**
 * The header and chevron come from the expanded parameter alone; a tap anywhere on the card calls
 * onClick, and the caller decides whether expanded changes.
 */
@Composable
fun ExpandableCard(
    title: String = "",
    subtitle: String = "",
    onStepOneClick: () -> Unit = {},
    onStepTwoClick: () -> Unit = {},
    enabled: Boolean = false,
    expanded: Boolean = false,
    onClick: () -> Unit
) {
    Card(
        // Click handling without a ripple indication
        modifier = Modifier.fillMaxWidth().composed {
            // composed gives the modifier a composition scope, which remember needs to keep one
            // interaction source across recompositions.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            )
        },
        shape = RoundedCornerShape(8),
        backgroundColor = AppColorsLocal.current.primary.background,
        border = BorderStroke(1.5.dp, AppColorsLocal.current.neutral.border),
        elevation = 0.dp
    ) {
        // When expanded flips, animateContentSize animates the height change with a spring; a
        // damping ratio below 1 lets it overshoot slightly before settling.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .animateContentSize(spring(dampingRatio = 0.75f, stiffness = 200f))
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Color.Unspecified leaves the drawable's own colors untinted.
                Icon(
                    painter = painterResource(R.drawable.ic_garnovel_informations),
                    contentDescription = null,
                    modifier = Modifier.height(48.dp).width(44.dp),
                    tint = Color.Unspecified
                )
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    textAlign = TextAlign.Start,
                    style = AppTypographyLocal.current.bold.title.copy(
                        color = AppColorsLocal.current.primary.text
                    ),
                )
                // This weighted spacer takes all free width, which pushes the chevron to the
                // trailing edge whatever the title length.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(if (expanded) R.drawable.icon_outline_chevron_up else R.drawable.icon_outline_chevron_down),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = AppColorsLocal.current.neutral.medium
                )
            }
            // The body leaves the composition entirely when collapsed rather than being hidden, so
            // its content is rebuilt on each expand.
            if (expanded) {
                Divider()
                HelpText(
                    text = subtitle
                )
                Divider()
                PermissionSteps(
                    onStepOneClick = onStepOneClick,
                    onStepTwoClick = onStepTwoClick,
                    enabled = enabled
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * The same color choice drives both the text and the icon tint, so they always match; without an
 * icon only the text is shown.
 */
@Composable
fun ActionRow(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: Int? = null,
    enabled: Boolean = false
) {
    Row(
        // Click handling without a ripple indication
        modifier = modifier.composed {
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            )
        },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This spacer and the one at the end share the leftover width equally, which keeps the
        // text and icon centered inside whatever width the caller's modifier gives.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = text,
            modifier = Modifier.padding(8.dp),
            style = AppTypographyLocal.current.bold.label.copy(
                color = if (enabled) AppColorsLocal.current.primary.dark else AppColorsLocal.current.neutral.gray3,
                textAlign = TextAlign.Center
            )
        )
        if (icon != null)
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    if (enabled) AppColorsLocal.current.primary.dark else AppColorsLocal.current.neutral.gray3
                )
            )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * The calls below use full package names because an unqualified Divider() here would call this
 * function itself and recurse without end.
 */
@Composable
fun Divider() {
    // Eight dp above and below the line give 16dp of added height in total around the one-line
    // divider.
    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(8.dp))
    androidx.compose.material.Divider(color = AppColorsLocal.current.neutral.border)
    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(8.dp))
}

@Composable
fun HelpText(text: String? = null) {
    // A null text becomes an empty string, so the body keeps its place in the layout even when
    // there is nothing to show.
    Scaffold(modifier = Modifier) {
        Text(text = text ?: "")
    }
}

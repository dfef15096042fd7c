/*
 * Renders quick actions as a fixed three-column grid of bordered cards, and taps on a card go to
 * an optional listener. QuickActionGrid optionally draws a title, then passes each model in the
 * list to QuickActionCard. Each card stacks an icon above a title of up to two lines, and adds a
 * notification dot or a "new" badge when the model's flags are set. Taps go through
 * QuickActionClick, so with a null listener the cards still take taps but nothing happens.
 */
package app.addresses

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.quickactions.QuickActionListener
import app.quickactions.QuickActionModel
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import com.artech.eaplic.garnovel.R

/**
 * On each composition the click handler is a new QuickActionClick built from this listener and
 * model, and a tap passes model.action to the listener.
 */
@Composable
fun QuickActionCard(
    listener: QuickActionListener? = null,
    quickActionCardModel: QuickActionModel,
) {
    // Padding comes before clickable, so the 4 dp outer margin is not part of the tap area, and
    // zero elevation leaves the 1.5 dp border as the only outline.
    Surface(
        modifier = Modifier
            .padding(4.dp)
            .composed {
                // Click without ripple indication
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = QuickActionClick(listener, quickActionCardModel)
                )
            },
        shape = RoundedCornerShape(8.dp),
        color = LocalAppColors.current.neutral.white,
        border = BorderStroke(width = 1.5.dp, color = LocalAppColors.current.primary.darkest),
        elevation = 0.dp
    ) {
        // Box children are drawn in order, so the "new" badge, drawn last, sits above the
        // notification dot when both flags are set, since both are aligned TopEnd.
        Box {
            if (quickActionCardModel.hasNotification){
                // Color.Unspecified keeps the drawable's own colors rather than tinting it.
                Icon(
                    painter = painterResource(R.drawable.ic_notification_ball),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp),
                    tint = Color.Unspecified
                )
            }
            Column(modifier = Modifier
                .padding(16.dp)
                .align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(quickActionCardModel.iconRes),
                    contentDescription = null
                )
                // The title is capped at 88 dp wide and two lines, so a longer title wraps once
                // and then ends in an ellipsis.
                Text(
                    text = stringResource(quickActionCardModel.titleRes),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .widthIn(max = 88.dp),
                    style = LocalAppTypography.current.bold.size12.copy(color = LocalAppColors.current.neutral.gray2),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            // The badge sits 4 dp from the top and right edges, closer than the dot's 8 dp, and
            // its 24 dp corner radius makes a pill shape.
            if (quickActionCardModel.isNew) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 4.dp, end = 4.dp)
                        .background(LocalAppColors.current.secondary.medium, RoundedCornerShape(24.dp))
                ) {
                    Text(
                        text = stringResource(R.string.new_text),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        style = LocalAppTypography.current.bold.size12.copy(color = LocalAppColors.current.neutral.white),
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
    }
}

/**
 * An empty fastActionList leaves only the optional title.
 */
@Composable
fun QuickActionGrid(
    modifier: Modifier = Modifier,
    fastActionList: List<QuickActionModel>,
    listener: QuickActionListener? = null,
    showTitle: Boolean = true
) {
    // The column is capped at 400 dp, and because the grid below cannot be scrolled by the user,
    // any rows past that height stay out of view.
    Column(modifier = modifier.heightIn(max = 400.dp)) {
        if (showTitle) {
            Text(
                text = stringResource(R.string.quick_actions_menu_title),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(bottom = 8.dp),
                style = LocalAppTypography.current.extraBold.size18.copy(color = LocalAppColors.current.neutral.gray2)
            )
        }
        // Fixed(3) gives three equal columns, so seven actions, for example, fill three rows with
        // one card in the last.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier,
            userScrollEnabled = false
        ) {
            // No key is given, so each card is identified by its position in the list.
            items(fastActionList) {
                QuickActionCard(listener, it)
            }
        }
    }
}

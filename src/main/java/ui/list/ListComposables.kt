/*
 * Renders a list inside a card. ListSection draws an optional title, then either the fallback
 * emptyItem or each ListItemModel through ListItemRow, with Label separators between rows.
 * ListItemRow splits the model into title, text, icons and line limit. It makes the whole row
 * clickable with no ripple and sends taps to the model's onClick through ItemClickAction. Colors,
 * typography, border width and corner radius come from composition locals, so both composables
 * must run where a theme provides them.
 */
package ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.label.Label
import ui.theme.BorderLocals.LocalBorderRadius
import ui.theme.BorderLocals.LocalBorderWidth
import ui.theme.CustomColorsLocal.LocalCustomColors
import ui.theme.TypographyLocal.LocalTypography

/**
 * If items is null or empty and emptyItem is null, the card shows only the title, or just its
 * padding if title is null too.
 */
@Composable
fun ListSection(
    title: String? = null,
    items: List<ListItemModel>? = null,
    emptyItem: ListItemModel? = null,
) {
    // The background and the border share one shape, so the fill and outline corners match.
    val shape = RoundedCornerShape(
        LocalBorderRadius.current.radiusMedium
    )

    // Card
    Column(
        Modifier
            .fillMaxWidth()
            .background(LocalCustomColors.current.neutral.neutralWhite, shape)
            .border(
                width = LocalBorderWidth.current.widthDefault,
                color = LocalCustomColors.current.primary.primaryLight,
                shape = shape
            )
            .padding(16.dp)
    ) {
        // Title
        if (title != null) {
            Text(
                title,
                style = LocalTypography.current.title.bodyDefault.copy(
                    color = LocalCustomColors.current.neutral.neutralDark
                )
            )

            Spacer(Modifier.size(16.dp))
        }

        when {
            ((items == null) || items.isEmpty()) && (emptyItem != null) -> ListItemRow(
                emptyItem
            )
        }

        // List
        items?.forEachIndexed { index, item ->

            // List item
            ListItemRow(item)

            // A separator goes only between rows: with three items it follows indices 0 and 1 but
            // not 2.
            if (index != items.lastIndex)
            // Separator
                Label(
                    Modifier.padding(
                        vertical = 16.dp
                    )
                )
        }

    }

}

@Composable
fun ListItemRow(
    item: ListItemModel
) {

    // This destructuring is positional and follows ListItemModel's constructor order, so
    // reordering its first five properties would silently swap these values.
    val (title, text, leftIcon, rightIcon, maxLines) = item

    Row(
        Modifier.fillMaxWidth()
            .composed {
                // remember keeps one interaction source per row across recompositions.
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                // A null indication removes the visual press feedback, and ItemClickAction reads
                // item.onClick only when the tap happens.
                clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = ItemClickAction(item)
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leftIcon != null) {
            Icon(
                painter = painterResource(leftIcon),
                contentDescription = null,
                tint = LocalCustomColors.current.primary.primaryDark
            )
            Spacer(Modifier.size(8.dp))
        }
        // With a right icon, the text column takes 80 percent of the available width, which leaves
        // room for the spacer and the icon.
        Column(
            Modifier.fillMaxWidth(
                if (rightIcon == null)
                    1f
                else
                    0.8f
            )
        ) {
            if (title != null)
                Text(
                    title,
                    style = LocalTypography.current.title.bodySmall.copy(color = LocalCustomColors.current.neutral.neutralDark)
                )
            if (text != null)
                // A null maxLines means no line limit. With a limit, text that overflows ends in
                // an ellipsis.
                Text(
                    text = text,
                    style = LocalTypography.current.body.bodyMedium.copy(color = LocalCustomColors.current.neutral.neutralDark),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines ?: Int.MAX_VALUE
                )
        }
        // This weighted spacer pushes the right icon to the end of the row.
        Spacer(Modifier.weight(1f))
        if (rightIcon != null) {
            Spacer(Modifier.size(8.dp))
            Icon(
                painter = painterResource(rightIcon),
                contentDescription = null,
                tint = LocalCustomColors.current.primary.primaryDark
            )
        }
    }
}

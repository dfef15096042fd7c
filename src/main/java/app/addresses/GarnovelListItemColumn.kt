/*
 * Builds the column content for one row of a list. It works out where the row sits relative to the
 * end of items, using hasNext to tell two penultimate cases apart. It passes those flags, in that
 * order, to GarnovelListItem. For every row except the last, it then adds a downward chevron
 * between two 4dp spacers.
 */
package app.addresses

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.theme2.LocalGarnovelColors

/**
 * For example, with 5 items (lastIndex 4), index 2 is third from last. Index 3 is penultimate,
 * with or without a next page depending on hasNext. Index 4 gets no flag and no chevron. At most
 * one flag is true at a time.
 */
fun GarnovelListItemColumn(
    index: Int,
    items: List<ListItemModel>,
    hasNext: Boolean,
    item: ListItemModel,
    isEnabled: Boolean,
    title: String,
    subtitle: String,
    onTitleClick: (String) -> Unit,
    onSubtitleClick: (String) -> Unit,
    onAction: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    val isThirdFromLast = index == items.lastIndex - 2
    val isPenultimateWithoutNext = index == items.lastIndex - 1 && !hasNext
    val isPenultimateWithNext = index == items.lastIndex - 1 && hasNext

    GarnovelListItem(
        item,
        isEnabled,
        isPenultimateWithNext,
        isPenultimateWithoutNext,
        isThirdFromLast,
        title,
        subtitle,
        onTitleClick,
        onSubtitleClick,
        onAction
    )

    if (index < items.size - 1) {
        Spacer(
            modifier = Modifier.height(4.dp)
        )

        // Seta indicando o próximo item da lista
        Box(
            modifier = Modifier.padding(start = 12.dp)
        ) {
            // The tint is read from the theme at composition. A null contentDescription leaves the
            // arrow out of accessibility output.
            Image(
                painter = painterResource(R.drawable.icon_outline_chevron_down),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(LocalGarnovelColors.current.text.primary)
            )
        }

        // This spacer mirrors the one before the arrow, so the chevron sits centred between rows.
        Spacer(
            modifier = Modifier.height(4.dp)
        )
    }
}

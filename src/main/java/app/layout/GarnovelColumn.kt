/*
 * Two column composables that render the same layout: GarnovelColumn hands its modifier,
 * arrangement, alignment and content straight to Compose's Column, and AppColumn forwards every
 * argument to GarnovelColumn. Both default to top arrangement and start alignment.
 */
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The app's column: places [content] top to bottom, as Compose's Column does.
 */
@Composable
fun GarnovelColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) {
    // No padding, background or other styling is added here, so a change at this call alters both
    // names at once.
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        content = content
    )
}

/**
 * The same column under the name some screens use.
 */
@Composable
fun AppColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) {
    // The arguments are passed by position, so their order must keep matching GarnovelColumn's
    // parameter order.
    GarnovelColumn(modifier, verticalArrangement, horizontalAlignment, content)
}

/*
 * Offers the design system's column under two names, HavanColumn and AppColumn. Both pass every
 * argument straight on to components.HavanColumn.
 */
package designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The defaults here are top arrangement and start alignment, the same as Compose's Column.
 */
@Composable
fun HavanColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) = components.HavanColumn(modifier, verticalArrangement, horizontalAlignment, content)

/**
 * Same as HavanColumn under another name, with identical defaults.
 */
@Composable
fun AppColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) = components.HavanColumn(modifier, verticalArrangement, horizontalAlignment, content)

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.scaffold.Scaffold

/**
 * The app's screen column ([ui.scaffold.Scaffold]: a column without overscroll effect) under the
 * name these screens use.
 */
@Composable
fun HavanColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) = Scaffold(modifier, verticalArrangement, horizontalAlignment, content)

/*
 * Lays out content in a Column and sets the overscroll configuration to null for everything
 * inside, so scrollables within draw no overscroll effect. GarnovelColumn forwards every argument
 * unchanged to Scaffold.
 */
package ui.scaffold

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The defaults match Column's own: top arrangement and start alignment.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Scaffold(
	modifier: Modifier = Modifier,
	verticalArrangement: Arrangement.Vertical = Arrangement.Top,
	horizontalAlignment: Alignment.Horizontal = Alignment.Start,
	content: @Composable ColumnScope.() -> Unit,
) {
	// No overscroll effect for anything placed inside
	CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
		Column(
			modifier = modifier,
			verticalArrangement = verticalArrangement,
			horizontalAlignment = horizontalAlignment
		) {
			// Runs in ColumnScope, so children can use column modifiers such as weight.
			content()
		}
	}
}

/**
 * The same column as [Scaffold], under the name the app's screens use.
 */
@Composable
fun GarnovelColumn(
	modifier: Modifier = Modifier,
	verticalArrangement: Arrangement.Vertical = Arrangement.Top,
	horizontalAlignment: Alignment.Horizontal = Alignment.Start,
	content: @Composable ColumnScope.() -> Unit,
) = Scaffold(modifier, verticalArrangement, horizontalAlignment, content)

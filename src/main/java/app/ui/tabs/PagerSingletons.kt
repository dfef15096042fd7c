/*
 * Holds two fixed composable lambdas that draw nothing, kept as one shared value each.
 */
package app.ui.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object PagerSingletons {

	/**
	 * Ignores the tab positions and emits only an empty Box.
	 */
	val listContent: @Composable (List<TabPosition>) -> Unit = {
		Box(
			modifier = Modifier
		) {
		}
	}

	val emptyContent: @Composable () -> Unit = { }
}

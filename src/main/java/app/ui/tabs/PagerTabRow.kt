/*
 * Draws a row of text tabs above a pager, where a tab counts as selected when its index equals
 * pagerState.currentPage. The TabRow's own selection and indicator are not used. Each tab instead
 * records its measured pixel size in remembered state. The selected tab composes drawSeparator at
 * that size beneath itself. Clicks are only reported through onClick with the tab index, so the
 * caller must move the pager for the selection to change.
 */
package app.ui.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PagerTabRow(
	pagerState: PagerState,
	items: List<String>,
	onClick: (Int) -> Unit
) {
	Box(
		modifier = Modifier.background(color = LocalAppColors.current.primary.light)
	) {
		// selectedTabIndex stays 0 because the indicator is the empty lambda and the divider draws
		// nothing, so TabRow's own selection has nothing visible to show.
		TabRow(
			selectedTabIndex = 0,
			modifier = Modifier
				.background(color = LocalAppColors.current.primary.light)
				.padding(top = 8.dp),
			backgroundColor = LocalAppColors.current.neutral.white,
			indicator = PagerSingletons.listContent,
			divider = PagerSingletons.emptyContent
		) {
			// The remembered size is tied to the loop position, so if items are reordered, a tab
			// briefly reuses the size recorded for whatever tab was at its index.
			items.forEachIndexed { index, item ->
				var size by remember { mutableStateOf(IntSize.Zero) }
				val selected = pagerState.currentPage == index
				Box {
					// On the first frame size is IntSize.Zero, so the separator is sized 0×0 until
					// onSizeChanged stores the real size and triggers recomposition.
					if (selected) {
						val density = LocalDensity.current
						// The tab's measured pixel size is passed in dp.
						drawSeparator(
							width = with (density) { size.width.toDp() },
							height = with (density) { size.height.toDp() },
							bg = LocalAppColors.current.neutral.gray5
						)
					}

					// Composed after the separator in the same Box, so it sits on top; a selected
					// tab's transparent background lets the separator show through, while an
					// unselected tab's white background would cover it.
					Tab(
						selected = selected,
						onClick = { onClick (index) },
						modifier = Modifier
							.onSizeChanged { size = it }
							.background(color = if (selected) Color.Transparent else LocalAppColors.current.neutral.white),
						text = {
							Text(
								text = item,
								textAlign = TextAlign.Center,
								style = LocalAppTypography.current.bold.size14
							)
						},
						selectedContentColor = LocalAppColors.current.primary.lightest,
						unselectedContentColor = LocalAppColors.current.neutral.gray5,
					)
				}
			}
		}
	}
}

package app.ui.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/**
 * How the selected month tab reads: an invoice that needs attention, one that is settled, or the
 * current one.
 */
enum class MonthTabStyle {
    Alert,
    Settled,
    Current,
}

/**
 * Row of month tabs over the extract's pager. The tab of the pager's current page is selected and
 * takes the colour of style; a click only reports the index.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MonthTabRow(
    months: List<String>,
    onClick: (Int) -> Unit,
    scrollable: Boolean,
    style: MonthTabStyle,
    selectedIndex: Int,
    pagerState: PagerState,
) {
    val colors = LocalAppColors.current
    val selectedColor: Color = when (style) {
        MonthTabStyle.Alert -> colors.two.tone2
        MonthTabStyle.Settled -> colors.neutral.gray2
        MonthTabStyle.Current -> colors.primary.medium
    }
    // Until the pager has its pages, the tab given by selectedIndex is shown as selected.
    val page = if (pagerState.pageCount > 0) pagerState.currentPage else selectedIndex
    val selectedTab = if (months.isEmpty()) 0 else page.coerceIn(0, months.lastIndex)
    val tabs: @Composable () -> Unit = {
        months.forEachIndexed { index, month ->
            Tab(
                selected = index == selectedTab,
                onClick = { onClick(index) },
                text = {
                    Text(
                        text = month,
                        textAlign = TextAlign.Center,
                        style = LocalAppTypography.current.bold.size14
                    )
                },
                selectedContentColor = selectedColor,
                unselectedContentColor = colors.neutral.gray3,
            )
        }
    }
    if (scrollable) {
        ScrollableTabRow(
            selectedTabIndex = selectedTab,
            modifier = Modifier.padding(top = 8.dp),
            backgroundColor = colors.neutral.white,
            edgePadding = 16.dp,
            tabs = tabs
        )
    } else {
        TabRow(
            selectedTabIndex = selectedTab,
            modifier = Modifier.padding(top = 8.dp),
            backgroundColor = colors.neutral.white,
            tabs = tabs
        )
    }
}

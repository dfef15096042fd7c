/*
 * Draws a swipeable row of text chips on a brand-coloured background, with the chip of the current
 * page shown as selected. One pager state links the chips, the optional dot and the page-change
 * effect. Tapping a chip starts an animated scroll to its page. That changes currentPage, which
 * restyles the chips and is passed on to onPageChange.
 */
package app.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.highlight.Highlight
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

/**
 * The default initialPage of -1 matches no page index, so the dot never shows unless a real index
 * is given.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HorizontalPagerList(
  items: List<String>,
  onPageChange: (Int) -> Unit = NoOpIndexListener,
  showIndicator: Boolean = false,
  spacing: Dimension = Dimension.Large,
  initialPage: Int = -1,
  pagerState: PagerState = rememberPagerState()
) {
  // The scope belongs to this composition, so chip scrolls still running are cancelled when the
  // list leaves composition.
  val scope = rememberCoroutineScope()
  // For example, a 360dp-wide screen gets 360 / 2 - 42 = 138dp of side padding.
  val screenWidthDp = LocalConfiguration.current.screenWidthDp
  Box(
    modifier = Modifier.background(AppColorsLocal.current.brand.background),
    contentAlignment = Alignment.Center
  ) {
    Box(modifier = Modifier.align(Alignment.BottomCenter)) {
      Highlight(100, 50, AppColorsLocal.current.neutral.muted)
    }
    HorizontalPager(
      modifier = Modifier,
      state = pagerState,
      // centers the pages around the middle of the screen
      contentPadding = PaddingValues(
        horizontal = (screenWidthDp / 2f - 42).dp
      ),
      count = items.size,
      content = { page ->
        Box(
          modifier = Modifier.height(48.dp),
          contentAlignment = Alignment.Center
        ) {
          // The dot shows above the initialPage chip only while another page is current, so going
          // back to that page hides it again.
          if (showIndicator && page == initialPage && pagerState.currentPage != page) {
            Column(
              modifier = Modifier.align(Alignment.TopCenter)
            ) {
              Spacer(Modifier.height(8.dp))
              Box(
                modifier = Modifier
                  .height(6.dp)
                  .width(6.dp)
                  .border(0.5.dp, AppColorsLocal.current.brand.primary, CircleShape)
                  .background(spacing.value, CircleShape)
              )
            }
          }
          val text = items[page]
          val selected = pagerState.currentPage == page
          // Each composition builds a new launcher that holds the index this chip scrolls to.
          val onClick = ScrollLauncher(scope, pagerState, page)
          TextChip(text, selected, onClick)
        }
      }
    )
  }
  // Keyed on pagerState, so passing a different state restarts collection. snapshotFlow emits the
  // starting page first, so onPageChange hears it before any swipe.
  LaunchedEffect(pagerState) {
    snapshotFlow { pagerState.currentPage }.collect { onPageChange(it) }
  }
}

/**
 * The chip is 74dp wide: 42dp of text between two 16dp spacers. With indication = null, taps show
 * no ripple.
 */
@Composable
fun TextChip(
  text: String,
  selected: Boolean,
  onClick: () -> Unit
) {
  Row {
    Spacer(Modifier.width(16.dp))
    Text(
      text = text,
      modifier = Modifier
        .width(42.dp)
        .clickable(
          interactionSource = MutableInteractionSource(),
          indication = null
        ) { onClick() },
      style = if (selected) AppTypographyLocal.current.body.bold else AppTypographyLocal.current.body.regular,
      color = if (selected) AppColorsLocal.current.brand.primary else AppColorsLocal.current.neutral.muted,
      textAlign = TextAlign.Center
    )
    Spacer(Modifier.width(16.dp))
  }
}

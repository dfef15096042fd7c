/*
 * Shows a three-page swipeable help carousel about the card limit inside an AuthCardFragment.
 * renderContent builds a list of LimitHelpItem values from string, drawable and theme-color
 * resources and hands it to HorizontalPager, which draws each page through renderHelpItem. A
 * bottom row overlaid on the pager holds a back button, a page indicator and a next-or-finish
 * button. All three controls share one pagerState, and page changes run as animations in a
 * composition-bound coroutine scope. Leaving the help always goes through
 * navigator.showPair("home", null).
 */
package br.com.garnovel.feature_card.limit_details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import card.callbacks.StatementView
import app.theme.ButtonStyle
import app.ui.button3.ClickableTextButton
import app.permission.AuthCardFragment

class LimitHelpFragment : AuthCardFragment() {

    /**
     * Resolved lazily by Koin with this fragment as its parameter; here it is only used to leave
     * the help for "home".
     */
    private val navigator: StatementView by inject { parametersOf(this) }

    /**
     * Backing state for visibleState; it starts false and nothing in this class changes it.
     */
    private val visibility = mutableStateOf(false)

    @Composable
    override fun renderHeader() {
        // The whole carousel is drawn from the header slot, so renderBody is left empty.
        renderContent()

        // Back presses are ignored on this screen
        BackHandler { }
    }

    @Composable
    override fun renderBody() { }

    /**
     * Each read returns the same MutableState instance held in visibility, so writes through it
     * persist.
     */
    override val visibleState: MutableState<Boolean>
        get() = visibility

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun renderContent() {

        // One pager position shared by the pager, the indicator and both buttons, remembered
        // across recompositions.
        val pagerState = rememberPagerState()
        // animateScrollToPage is a suspend function, so the click handlers launch it in this
        // scope, which is cancelled when the composable leaves composition.
        val scope = rememberCoroutineScope()

        // The list is rebuilt on each recomposition because stringResource and the theme colors
        // are read in composition; list order is page order, and index 0 is START_INDEX.
        val items = listOf(
            LimitHelpItem(
                title = stringResource(R.string.limit_help_title_1),
                description = stringResource(R.string.limit_help_description_1),
                imageRes = R.drawable.limit_help_first_img,
                lightBackground = AppColorsLocal.LocalAppColors.current.one.tone2,
                darkBackground = AppColorsLocal.LocalAppColors.current.one.tone1
            ),
            LimitHelpItem(
                title = stringResource(R.string.limit_help_title_2),
                description = stringResource(R.string.limit_help_description_2),
                imageRes = R.drawable.limit_help_second_img,
                lightBackground = AppColorsLocal.LocalAppColors.current.secondary.light,
                darkBackground = AppColorsLocal.LocalAppColors.current.secondary.lightest
            ),
            LimitHelpItem(
                title = stringResource(R.string.limit_help_title_3),
                description = stringResource(R.string.limit_help_description_3),
                imageRes = R.drawable.limit_help_third_img,
                lightBackground = AppColorsLocal.LocalAppColors.current.primary.light,
                darkBackground = AppColorsLocal.LocalAppColors.current.primary.lightest
            )
        )

        Box {
            // With three items the pager has pages 0, 1 and 2; each page renders the item at its
            // own index.
            HorizontalPager(
                count = items.size,
                modifier = Modifier
                    .fillMaxSize(),
                state = pagerState
            ) { page ->
                renderHelpItem(items[page])
            }

            // Aligned to the bottom of the Box, so the controls float over the lower part of each
            // page.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                        bottom = 24.dp
                    )
                    .align(Alignment.BottomCenter),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left button goes back one page, for example from 2 to 1; on page 0 it leaves
                // the help instead.
                ClickableTextButton(
                    onClick = {
                        if (pagerState.currentPage != START_INDEX) {
                            scope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                            }
                        } else {
                            navigator.showPair("home", null)
                        }
                    },
                    style = ButtonStyle.SecondaryButtonStyle()
                )

                // Equal-weight spacers on both sides keep the indicator centred between the two
                // buttons.
                Spacer(modifier = Modifier.weight(1f))

                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    activeColor = AppColorsLocal.LocalAppColors.current.neutral.gray5,
                    inactiveColor = AppColorsLocal.LocalAppColors.current.neutral.gray5.copy(alpha = 0.2f),
                    indicatorWidth = 12.dp,
                    indicatorHeight = 12.dp,
                    spacing = 24.dp
                )

                Spacer(modifier = Modifier.weight(1f))

                // On the last page the button leaves the help, otherwise it goes to the next page
                if (pagerState.currentPage + 1 == pagerState.pageCount) {
                    // With three pages this branch shows only on page 2, since 2 + 1 equals
                    // pageCount.
                    ClickableTextButton(
                        onClick = {
                            navigator.showPair("home", null)
                        },
                        style = ButtonStyle.CheckedStyle
                    )
                } else {
                    ClickableTextButton(
                        onClick = {
                            scope.launch {
                                // This branch never shows on the last page, so the target index
                                // stays within 0..pageCount-1.
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        },
                        style = ButtonStyle.TextButtonStyle
                    )
                }
            }
        }
    }

    @Composable
    internal fun renderHelpItem(item: LimitHelpItem) {
        // Two children with weight 1 split the page height in half: image on top, text block
        // below. lightBackground fills the area behind the image.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(item.lightBackground)
        ) {
            // Crop scales the image to fill its half, clipping whatever overflows.
            Image(
                painter = painterResource(id = item.imageRes),
                contentDescription = "",
                modifier = Modifier
                    .weight(1f),
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(item.darkBackground)
            ) {
                // Matching weighted spacers above and below centre the title and description
                // vertically in the text half.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = item.title,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.extraBold.size40
                        .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray5)
                )

                Text(
                    text = item.description,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.regular.size16
                        .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray5)
                )

                Spacer(modifier = Modifier.weight(1f))
                // Reserves fixed space at the bottom of the text half, where the overlaid button
                // row sits.
                Spacer(modifier = Modifier.height(97.dp))
            }
        }
    }

    /**
     * One carousel page. imageRes is a drawable resource id, lightBackground colours the whole
     * page and darkBackground only the lower text half.
     */
    data class LimitHelpItem(
        val title: String,
        val description: String,
        val imageRes: Int,
        val lightBackground: Color,
        val darkBackground: Color
    )

    companion object {
        /**
         * Index of the first page, where the left button exits to "home" instead of paging back.
         */
        private const val START_INDEX = 0
    }
}

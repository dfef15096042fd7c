/*
 * Shows a four-page image carousel in the header of an AuthCardFragment card and leaves the card
 * body empty. showOnboardingContent creates one pager state, then lays out a skip link, the pager
 * and the controls row, and passes that same state to showPagerControls. The controls read the
 * current page to choose what each button does. Skipping, going back from the first page and
 * confirming on the last page all leave through the activity's back-press dispatcher. Page changes
 * are animated in coroutines started in the fragment's lifecycleScope.
 */
package br.com.garnovel.feature_my_account.new_info_onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.permission.AuthCardFragment
import app.theme.ButtonStyle.OutlinedButtonStyle
import app.theme.ButtonStyle.PrimaryButtonStyle
import app.theme.ButtonStyle.CheckedStyle
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui.button3.ClickableTextButton
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import com.artech.eaplic.garnovel.R

class NewInfoOnboardingFragment : AuthCardFragment() {

    @Composable
    override fun renderHeader() {
        showOnboardingContent()
    }

    /**
     * Left empty, so everything the user sees comes from renderHeader.
     */
    @Composable
    override fun renderBody() {
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun showPagerControls(pagerState: PagerState) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // On page 0 this leaves the screen through the back dispatcher. On any later page it
            // animates one page back, for example from page 2 to page 1.
            ClickableTextButton(
                onClick = {
                    when (pagerState.currentPage) {
                        0 -> {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                        else -> {
                            // animateScrollToPage is a suspend function and onClick is not a
                            // coroutine, so it runs in a coroutine tied to the fragment's
                            // lifecycle.
                            lifecycleScope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                            }
                        }
                    }
                },
                style = PrimaryButtonStyle()
            )

            // This spacer and the one after the indicator both use weight 1f, so they split the
            // leftover width equally and keep the dots centred between the two buttons.
            Spacer(Modifier.weight(1f))

            HorizontalPagerIndicator(
                pagerState = pagerState,
                activeColor = AppColorsLocal.LocalAppColors.current.primary.medium,
                inactiveColor = AppColorsLocal.LocalAppColors.current.primary.medium.copy(0.2F),
                indicatorWidth = 12.dp,
                indicatorHeight = 12.dp,
                spacing = 24.dp
            )

            Spacer(
                Modifier.weight(1f)
            )

            // With four images, pageCount is 4. Page 3 gives 3 + 1 = 4, which matches and shows
            // the checked button that closes the screen. Pages 0 to 2 show the outlined button
            // that moves forward.
            when (pagerState.currentPage + 1) {
                pagerState.pageCount -> {
                    ClickableTextButton(
                        onClick = {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        },
                        style = CheckedStyle
                    )
                }
                else -> {
                    ClickableTextButton(
                        onClick = {
                            lifecycleScope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        },
                        style = OutlinedButtonStyle
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun showOnboardingContent() {
        // Keeps the current page across recompositions and starts at page 0. Both the pager and
        // the controls read this one state object.
        val pagerState = rememberPagerState()

        // The order of this list sets the page order, and its size sets the pager's page count.
        val images = listOf(
            R.drawable.img_ecommerce_background,
            R.drawable.img_management_background,
            R.drawable.img_help_background,
            R.drawable.img_account_background,
        )

        Column(horizontalAlignment = Alignment.CenterHorizontally) {

            Text(
                text = stringResource(id = R.string.jump),
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 16.dp, end = 32.dp)
                    // Clickable without a ripple indication
                    .composed {
                        // composed is needed so that remember can be called while the modifier is
                        // built. This gives each composition its own interaction source.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    },
                style = AppTypographyLocal.LocalAppTypography.current.bold.size14.copy(color = AppColorsLocal.LocalAppColors.current.primary.medium)
            )

            // weight(1f) makes the pager fill the height left over after the skip text and the
            // controls row.
            HorizontalPager(
                count = images.size,
                state = pagerState,
                modifier = Modifier.weight(1f)
            ) { page ->

                if (images.size > page) {
                    // An index guard runs before this. It keeps the page index within the images
                    // list.
                    Image(
                        painter = painterResource(images[page]),
                        contentDescription = null,
                        modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
                    )
                }
            }

            // Passing the same state keeps the buttons and the indicator in step with the pager's
            // current page.
            showPagerControls(pagerState)
        }
    }


}

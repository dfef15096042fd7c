/*
 * Shows a premium protection contract screen inside an AuthCardFragment, with a title, a swipeable
 * carousel of four coverage images and its page indicator, a bordered card, and a consent checkbox
 * that gates a confirm button. The base class's renderHeader slot composes the scrolling Body,
 * while renderBody composes the Header bar with a back action. Tapping the checkbox label shows a
 * ContractBottomSheet kept in bottomSheetDialog, which onDestroyView dismisses and clears.
 * Confirming calls onRefresh on the injected ViewCallbacks. The consent state lives only in
 * composition, so it resets to unchecked whenever ConfirmButton leaves the composition.
 */
package br.com.garnovel.base_feature.fragments.premium_protection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.permission.AuthCardFragment
import bottomsheet.ContractBottomSheet
import app.ui3.ActionButton
import checkbox.LabeledCheckbox
import com.artech.eaplic.garnovel.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import ralvirix.RalviRixComposables
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.userbar.Header
import app.home.ViewCallbacks

class RalviRixContractFragment : AuthCardFragment() {

    /**
     * Resolved lazily from Koin on first access, with this fragment passed as the definition
     * parameter.
     */
    private val viewModel: ViewCallbacks by inject { parametersOf(this) }

    /**
     * Holds the last sheet shown from the label so it can be dismissed with the view; each label
     * tap assigns a new instance here.
     */
    internal var bottomSheetDialog: ContractBottomSheet? = null

    @Composable
    override fun renderHeader() {
        // renderHeader composes the whole scrolling content, not the title bar.
        Body()
    }

    @Composable
    override fun renderBody() {
        // Routes back through the activity's dispatcher so any registered back callbacks run; when
        // the fragment is detached, activity is null and the tap does nothing.
        val onBack: () -> Unit = {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        Header(
            title = stringResource(id = R.string.extract_premium_protect),
            showClose = false,
            onBackClick = onBack
        )
    }

    override fun onDestroyView() {
        // dismissAllowingStateLoss lets the sheet close even after instance state has been saved,
        // where a plain dismiss would throw; nulling the field stops the fragment from keeping a
        // dead sheet.
        bottomSheetDialog?.dismissAllowingStateLoss()
        bottomSheetDialog = null
        super.onDestroyView()
    }

    @Composable
    fun ConsentCheckbox(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // Stateless: the caller owns checked and receives every toggle through onCheckedChange.
        LabeledCheckbox(
            modifier = Modifier.padding(16.dp),
            checked = checked,
            onCheckedChange = onCheckedChange,
            content = {
                Text(
                    modifier = Modifier.clickable {
                        // The click handler is on the label text and shows the sheet through
                        // childFragmentManager, so the sheet belongs to this fragment; the null
                        // tag means it cannot be found by tag later.
                        bottomSheetDialog = ContractBottomSheet().also {
                            it.show(childFragmentManager, null)
                        }
                    },
                    text = buildAnnotatedString {
                        // The label joins two string resources, the first in the regular body
                        // style and the second highlighted with the primary medium color and bold
                        // font.
                        append(stringResource(id = R.string.premium_protection_contract_checkbox_first))

                        withStyle(
                            style = SpanStyle(
                                color = AppColorsLocal.LocalAppColors.current.primary.medium,
                                fontFamily = AppTypographyLocal.LocalAppTypography.current.bold.fontFamily
                            )
                        ) {
                            append(stringResource(id = R.string.premium_protection_contract_checkbox_second))
                        }
                    },
                    style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(
                        color = AppColorsLocal.LocalAppColors.current.neutral.black
                    )
                )
            }
        )
    }

    @Composable
    fun ConfirmButton() {
        // Consent starts unchecked, and since the button's enabled flag is bound to it, confirming
        // is impossible until the box is ticked.
        var checkboxState by remember { mutableStateOf(false) }

        ConsentCheckbox(
            checked = checkboxState,
            onCheckedChange = { checkboxState = it }
        )

        // Confirming only calls onRefresh; the checkbox value itself is not passed along.
        ActionButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            text = stringResource(id = R.string.premium_protection_contract_button),
            enabled = checkboxState,
            onClick = {
                viewModel.onRefresh()
            }
        )
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun Body() {
        // The same pagerState drives both the pager and the indicator, so swiping moves the
        // highlighted dot.
        val pagerState = rememberPagerState()
        // screenWidthDp is an Int, so the padding divisions below truncate before converting to
        // dp.
        val screenWidth = LocalConfiguration.current.screenWidthDp

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
                text = stringResource(id = R.string.premium_protection_contract_title),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.title.copy(
                    color = AppColorsLocal.LocalAppColors.current.primary.dark
                )
            )

            // List order is page order, and the pager count comes from its size, so adding a
            // drawable adds a page.
            val images = listOf(
                R.drawable.premium_protection_coverage_first,
                R.drawable.premium_protection_coverage_second,
                R.drawable.premium_protection_coverage_third,
                R.drawable.premium_protection_coverage_fourth,
            )

            Box {
                // The uneven content padding shifts pages toward the start and lets the next image
                // peek in; for a 360dp screen, start is 360 / 15 = 24dp and end is 360 / 5 = 72dp.
                HorizontalPager(
                    count = images.size,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterStart),
                    state = pagerState,
                    itemSpacing = 16.dp,
                    contentPadding = PaddingValues(
                        start = (screenWidth / 15).dp,
                        end = (screenWidth / 5).dp
                    )
                ) { page ->
                    Image(
                        painter = painterResource(id = images[page]),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterStart)
                    )
                }

                // Declared after the pager in the same Box, so it is drawn over the images at the
                // bottom center.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 8.dp),
                    activeColor = AppColorsLocal.LocalAppColors.current.neutral.gray5,
                    inactiveColor = AppColorsLocal.LocalAppColors.current.neutral.gray5.copy(alpha = 0.2f),
                    indicatorWidth = 12.dp,
                    indicatorHeight = 12.dp,
                    spacing = 24.dp
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Calls the local Divider below, not the Material divider.
            Divider()

            // Pushes the confirmation controls to the bottom
            Spacer(modifier = Modifier.weight(1f))

            ConfirmButton()
        }
    }

    /**
     * Draws a bordered card with the shared RalviRixComposables content, not a thin line.
     */
    @Composable
    fun Divider() {
        // Zero elevation leaves the 1.5dp primary-light border as the card's only edge; the inner
        // layout is supplied by RalviRixComposables.cardContent.
        Card(
            modifier = Modifier.padding(16.dp),
            backgroundColor = AppColorsLocal.LocalAppColors.current.neutral.gray5,
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.5.dp, AppColorsLocal.LocalAppColors.current.primary.light),
            elevation = 0.dp,
            content = RalviRixComposables.cardContent
        )
    }
}

/*
 * Renders a premium-guarantee info screen with Compose inside an AuthCardFragment, and hands every
 * navigation decision to an injected ViewCallbacks. renderHeader draws all the visible content
 * through renderScreen, while renderBody holds only a back button. The system back gesture and the
 * back button both call viewModel.onStop, and the FAQ link calls viewModel.onResult with request
 * code 15. A screen view named "premium_protect" is tracked when the header enters composition.
 * The content is a gray4 header section above a dark card of three checked items, with the FAQ
 * link fixed below the scrolling area.
 */
package br.com.garnovel.base_feature.fragments.premium_guarantee

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.home.ViewCallbacks
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.permission.AuthCardFragment
import app.userbar.BackButton
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui.button2.LinkButton

class PremiumGuaranteeFragment : AuthCardFragment() {

    /**
     * Koin resolves this lazily on first access, with this fragment as the navigator's parameter.
     */
    private val viewModel: ViewCallbacks by inject { parametersOf(this) }

    /**
     * BackHandler consumes the system back event while this composable is in composition, so back
     * goes to viewModel.onStop instead of the fragment's default handling.
     */
    @Composable
    override fun renderHeader() {
        BackHandler {
            viewModel.onStop()
        }

        renderScreen()

        // The constant key means the effect runs once each time renderHeader enters composition,
        // not on every recomposition. Leaving and re-entering composition tracks the view again.
        LaunchedEffect(true) {
            trackScreenView("premium_protect")
        }
    }

    /**
     * Calls the same onStop as the system back handler, so both ways out of the screen behave
     * alike.
     */
    @Composable
    override fun renderBody() {
        BackButton(onPress = { viewModel.onStop() })
    }

    @Composable
    fun renderFaqButton() {
        // Divider line above the link
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(1.dp)
                .background(AppColorsLocal.LocalAppColors.current.neutral.gray1)
        )
        // getString is resolved from the fragment when the link is clicked, not during composition
        // like stringResource, so the fragment must still be attached at that point.
        LinkButton(
            text = stringResource(id = R.string.view_frequently_questions),
            modifier = Modifier.padding(16.dp),
            onClick = {
                viewModel.onResult(requestCode = 15, message = getString(R.string.premium_guarantee))
            })
    }

    @Composable
    fun renderHeaderSection() {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(AppColorsLocal.LocalAppColors.current.neutral.gray4),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.medium_neutral_award_guarantee),
                contentDescription = stringResource(id = R.string.premium_guarantee_screen_title)
            )
            Text(
                text = stringResource(id = R.string.premium_guarantee_screen_title),
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.size22
                    .copy(color = AppColorsLocal.LocalAppColors.current.primary.dark),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Text(
                text = stringResource(id = R.string.premium_guarantee_screen_subtitle),
                style = AppTypographyLocal.LocalAppTypography.current.regular.size14
                    .copy(color = AppColorsLocal.LocalAppColors.current.primary.dark),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
            )
        }
    }

    @Composable
    fun renderInfoList() {
        // Box stacks its children, so the Surface is drawn over the 40 dp gray4 Spacer. The card
        // has no top padding, so its upper 40 dp sits on a band matching the header section above
        // it, and the rest sits on the plain background.
        Box {
            // Band in the header colour behind the top of the card
            Spacer(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(AppColorsLocal.LocalAppColors.current.neutral.gray4)
            )
            Surface(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                shape = RoundedCornerShape(8.dp),
                color = AppColorsLocal.LocalAppColors.current.primary.dark,
                border = BorderStroke(
                    width = 1.5.dp,
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray1
                ),
                elevation = 0.dp
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This leading spacer, plus the trailing 16 dp spacer after each item, gives
                    // equal gaps. With three items the column reads 16, item, 16, item, 16, item,
                    // 16.
                    Spacer(modifier = Modifier.height(16.dp))
                    renderInfoItem(stringResource(R.string.premium_guarantee_screen_extension_information))
                    renderInfoItem(stringResource(R.string.premium_guarantee_screen_promotion_information))
                    renderInfoItem(stringResource(R.string.premium_guarantee_screen_coverage_information))
                }
            }
        }
    }

    /**
     * Emits a Row and a Spacer as two siblings in the caller's layout. Inside a Column they stack
     * as intended, but inside a Box they would overlap.
     */
    @Composable
    fun renderInfoItem(item: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The check icon is fixed at 40 dp and tinted white, whatever the theme, so it shows
            // against the dark card.
            Icon(
                painter = painterResource(id = R.drawable.icon_solid_check_circle_02),
                contentDescription = item,
                modifier = Modifier.size(40.dp),
                tint = Color.White
            )
            Text(
                text = item,
                style = AppTypographyLocal.LocalAppTypography.current.regular.size14
                    .copy(color = AppColorsLocal.LocalAppColors.current.primary.light),
                modifier = Modifier
                    .padding(start = 4.dp)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * The outer Column fills the screen and the FAQ link is measured first. The inner Column's
     * weight(1f) then takes the remaining height, so only the header and list scroll while the
     * link stays at the bottom.
     */
    @Composable
    fun renderScreen() {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // rememberScrollState keeps the scroll position across recompositions. Without the
            // weight, an unbounded scroll height would push the FAQ link out of view.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                renderHeaderSection()
                renderInfoList()
            }
            renderFaqButton()
        }
    }
}

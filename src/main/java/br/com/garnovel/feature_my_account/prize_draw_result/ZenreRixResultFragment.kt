/*
 * Builds a prize-draw result screen in Compose on top of AuthCardFragment, with most of the shown
 * values written in as fixed literals. renderHeader places a scrolling column under a Lottie
 * confetti overlay inside one Box. The column holds an expandable card, the lucky-number band and
 * the main card, whose sections are stacked top to bottom. A single remembered flag links them:
 * the expandable card sets it when opened, and the overlay plays one confetti run in response.
 * renderBody draws only the Header, whose back action goes through the hosting activity's back
 * dispatcher.
 */
package br.com.garnovel.feature_my_account.prize_draw_result

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.addresses.selectableItem
import app.letters.ExpandableCard
import app.permission.AuthCardFragment
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui.animation.AnimatedVisibilityContent
import app.ui.button2.TextButton
import ui.tag.TagLayout
import app.userbar.Header
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.artech.eaplic.garnovel.R

class ZenreRixResultFragment : AuthCardFragment() {

    @Composable
    override fun renderHeader() {
        // Remembered so the flag survives recomposition. Nothing in this class sets it back to
        // false, so only the first opening starts a run, and later openings write the same value
        // and change nothing.
        val showConfetti = remember { mutableStateOf(false) }

        // Children of a Box are drawn in order, so the confetti, placed second, is layered over
        // the scrolling content instead of under it.
        Box(modifier = Modifier.fillMaxSize()) {
            bodyWithAction {
                showConfetti.value = true
            }
            // Only the plain value is passed in. Each write to the flag recomposes this scope, and
            // the overlay then sees the new value.
            confettiAnimation(showConfetti = showConfetti.value)
        }
    }

    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(R.string.prize_draw_result),
            showClose = false,
            onBackClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    @Composable
    fun mainContent() {

        /* ---------- MAIN CARD ---------- */
        Surface(
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
            shape = RoundedCornerShape(8.dp),
            color = LocalAppColors.current.neutral.gray5,
            border = BorderStroke(1.5.dp, LocalAppColors.current.primary.dark),
            elevation = 0.dp
        ) {
            // The section calls below are stacked top to bottom in this order, so reordering them
            // reorders the card.
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                drawNumberSection()
                selectableItem(
                    modifier = Modifier.padding(16.dp),
                    title = stringResource(R.string.how_draw_prize_works),
                    icon = R.drawable.square_icon_cards_doubt
                )
                previewDateSection()
                Spacer(modifier = Modifier.height(16.dp))
                situationSection()
                winnerRevealButton()
                // The 16dp horizontal inset keeps the line off the card's 1.5dp border. It
                // separates the reveal button from the closing notice.
                Divider(modifier = Modifier.padding(horizontal = 16.dp), color = LocalAppColors.current.primary.dark, thickness = 1.dp)
                federalLotteryNotice()
            }
        }
    }

    @Composable
    fun divider() {
        // This method draws the full-width dark band holding the lucky-number row, not a thin
        // rule. The band is framed by the same border colour as the main card.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            color = LocalAppColors.current.primary.darkest,
            border = BorderStroke(1.5.dp, LocalAppColors.current.primary.dark),
            elevation = 0.dp
        ) {
            luckyNumberRow()
        }
    }

    @Composable
    fun bodyWithAction(onClick: () -> Unit = {}) {
        // verticalScroll is applied after fillMaxSize, so the column scrolls within the screen
        // height when its three blocks are taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The callback receives the new open state, and only an opening fires onClick. A close
            // reports false and is ignored.
            ExpandableCard { open ->
                if (open) onClick()
            }
            divider()
            mainContent()
        }
    }

    @Composable
    fun confettiAnimation(showConfetti: Boolean = false) {
        // The composition loads asynchronously, and its value may be null until loading finishes.
        // It is passed on as is.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti_rain))
        // With the default single iteration, progress runs from 0 to 1 once, after isPlaying turns
        // true. Before the trigger, progress is 0 and the flag is false, so the overlay is hidden.
        // After the trigger, 0 < 1 and true give visible. When progress reaches 1 the overlay
        // hides again, and it stays hidden because the flag never resets.
        val progress = animateLottieCompositionAsState(composition = composition.value, isPlaying = showConfetti)
        // Shown only while a triggered run has not reached its end
        val visibleState = progress.value < 1f && showConfetti
        AnimatedVisibilityContent(visible = visibleState) {
            // Passing progress as a lambda lets the animation read each frame's value when it
            // draws.
            LottieAnimation(composition = composition.value, progress = { progress.value })
        }
    }

    @Composable
    fun previewDateSection() {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Icon(
                painter = painterResource(id = R.drawable.icon_outline_calendar),
                contentDescription = null,
                tint = LocalAppColors.current.primary.medium
            )

            Spacer(Modifier.width(4.dp))

            Text(
                text = stringResource(R.string.preview_date),
                style = LocalAppTypography.current.regular.body2.copy(color = LocalAppColors.current.neutral.gray2)
            )

            // The weighted spacer takes all remaining row width, which pushes the value text to
            // the far end of the row.
            Spacer(Modifier.weight(1f))

            Text(
                text = "03/01/2024",
                style = LocalAppTypography.current.semiBold.body2.copy(color = LocalAppColors.current.neutral.gray1)
            )
        }
    }

    @Composable
    fun drawNumberSection() {
        // The outer box paints a full-width dark strip. Padding is applied before clip and
        // background on the inner box, so the light rounded chip sits 8dp inside the strip.
        // Putting background before clip would lose the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.primary.darkest)
        ) {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(LocalAppColors.current.neutral.gray5)

            ) {
                Text(
                    text = "Sorteio 270",
                    modifier = Modifier.padding(horizontal = 4.dp),
                    style = LocalAppTypography.current.bold.size12.copy(color = LocalAppColors.current.neutral.gray2)
                )
            }
        }
    }

    @Composable
    fun situationSection() {
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Icon(
                painter = painterResource(id = R.drawable.icon_outline_gift),
                contentDescription = null,
                tint = LocalAppColors.current.primary.medium
            )

            Spacer(Modifier.width(4.dp))

            Text(
                text = stringResource(R.string.situation),
                style = LocalAppTypography.current.regular.body2.copy(color = LocalAppColors.current.neutral.gray2)
            )

            Spacer(Modifier.weight(1f))

            // The status tag is pushed to the row's end by the weighted spacer before it. The tag
            // ends at 12dp from the edge, since this row's end padding differs from its 16dp
            // start.
            TagLayout(
                text = stringResource(R.string.prize_draw_result_ready),
                backgroundColor = LocalAppColors.current.neutral.gray5,
                textColor = LocalAppColors.current.secondary.medium
            )
        }
    }

    @Composable
    fun federalLotteryNotice() {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_solid_circle_information),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Text(
                text = "Sorteio já realizado pela Loteria Federal no dia 03/01/2024",
                modifier = Modifier.padding(horizontal = 8.dp),
                style = LocalAppTypography.current.semiBold.body2.copy(color = LocalAppColors.current.neutral.gray2)
            )
        }
    }

    @Composable
    fun winnerRevealButton() {
        TextButton(
            text = stringResource(R.string.winner_reveal),
            modifier = Modifier.padding(16.dp),
            onClick = {}
        )
    }

    /**
     * The result band: the "my lucky number" label and, at the far end, the number.
     */
    @Composable
    fun luckyNumberRow() {
        // The 16dp padding sets the band's height around the single line of text.
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.my_lucky_number),
                style = LocalAppTypography.current.bold.size14.copy(color = LocalAppColors.current.neutral.gray5)
            )
            Spacer(Modifier.weight(1f))
            // The number's digits, spaced out like letter tiles.
            Text(
                text = "462910".toCharArray().joinToString(" "),
                style = LocalAppTypography.current.extraBold.size20.copy(color = LocalAppColors.current.primary.main)
            )
        }
    }
}

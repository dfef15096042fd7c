/*
 * Shows a centred screen that asks the user to unlock their card, and hands the continue tap to an
 * injected ScrollListener. The base class calls renderHeader and renderBody. Here renderHeader
 * draws the scrolling content and renderBody draws the top bar. The only state is the injected
 * listener, which receives UpdateType.UNLOCK_CARD with 0 when the button is tapped.
 */
package br.com.garnovel.feature_card.unlock_card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui3.ArrowActionButton
import com.artech.eaplic.garnovel.R
import app.layout.GarnovelColumn
import app.permission.AuthCardFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import card.callbacks.ScrollListener
import app.userbar.Header
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.home.UpdateType

class UnlockCardFragment : AuthCardFragment() {

    /**
     * Resolved lazily through Koin, with this fragment as its parameter, on first access, so it is
     * only created when the button is tapped.
     */
    private val viewModel: ScrollListener by inject { parametersOf(this) }

    /**
     * Draws the main content: illustration, title, subtitle and the continue button.
     */
    @Composable
    override fun renderHeader() {
        UnlockCardContent()
    }

    /**
     * Draws a top bar with an empty title and no close button. Back is sent to the host activity's
     * back dispatcher. If the fragment is detached, activity is null and the safe calls make the
     * tap do nothing.
     */
    @Composable
    override fun renderBody() {
        Header(
            title = "",
            showClose = false,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    @Composable
    private fun UnlockCardContent() {
        GarnovelColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one after the inner Column have equal weight, so leftover height
            // is split evenly. The text group stays centred and the button sits near the bottom.
            // With more content than fits, the column scrolls instead.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null contentDescription makes accessibility services skip the image as
                // decorative.
                Image(
                    painter = painterResource(R.drawable.medium_security_locker_card),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The style is read from composition locals, so the title follows whichever
                // typography and colours the surrounding theme provides.
                Text(
                    text = stringResource(id = R.string.unlock_card_title),
                    textAlign = TextAlign.Center,
                    style =
                        AppTypographyLocal.LocalAppTypography.current.extraBold.size22.copy(color = AppColorsLocal.LocalAppColors.current.primary.lightest),
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.unlock_card_subtitle),
                    textAlign = TextAlign.Center,
                    style =
                        AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2),
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // Always enabled. Each tap opens the card password step of the UNLOCK_CARD flow.
            ArrowActionButton(
                text = stringResource(id = R.string.continue_button),
                enabled = true,
                onClick = { viewModel.onScrollTo(UpdateType.UNLOCK_CARD, 0) },
            )
            // Keeps a 24 dp gap between the button and the bottom edge of the scroll area.
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}

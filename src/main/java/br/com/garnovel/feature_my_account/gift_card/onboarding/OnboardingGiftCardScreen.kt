/*
 * Shows a one-time gift card introduction as a scrollable Compose screen and turns its single
 * button press into two actions. createViewModel gets a GiftCardViewModel from Koin and attaches a
 * Navigator built for this screen. renderContent then sends each button action either to
 * SettingsStore or to that navigator. The layout functions only draw the title, subtitle, three
 * illustrated cards and the button, and the button is the only source of actions.
 */
package br.com.garnovel.feature_my_account.gift_card.onboarding

import br.com.garnovel.feature_my_account.gift_card.GiftCardViewModel
import app.repository.SettingsStore
import androidx.navigation.fragment.findNavController
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.BasePermissionScreen
import br.com.garnovel.feature_my_account.gift_card.onboarding.OnboardingGiftCardViewAction.DismissOnboarding
import br.com.garnovel.feature_my_account.gift_card.onboarding.OnboardingGiftCardViewAction.NavigateToGiftCard
import app.ui3.ArrowActionButton
import app.ui.card.ImageCard
import com.artech.eaplic.garnovel.R
import divider.AppDivider
import app.nav.callbacks.Navigator
import org.koin.androidx.compose.koinViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import giftcard.GiftCardState
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

internal class OnboardingGiftCardScreen : BasePermissionScreen<GiftCardViewModel>() {

    /**
     * Injected lazily from Koin and used only to store the dismissal flag when the button is
     * pressed.
     */
    private val settingsContext: SettingsStore by inject()

    @Composable
    override fun createViewModel(): GiftCardViewModel {
        // Obtains the view model through Koin and configures it inside apply, so the configured
        // instance is the one the base screen receives.
        return koinViewModel<GiftCardViewModel>()
            .apply {
                // Navigation is resolved with this screen as its parameter
                val navigation: Navigator by this@OnboardingGiftCardScreen.inject {
                    parametersOf(this@OnboardingGiftCardScreen)
                }
                // Navigation is set on the view model before it is returned, so `renderContent`
                // can use `viewModel.navigation` on the first render.
                attachNavigation(navigation)
            }
    }

    /**
     * No extra setup runs once the view model exists, because all wiring happens in
     * createViewModel.
     */
    override fun onViewModelReady(viewModel: GiftCardViewModel) = Unit

    /**
     * Left empty: the screen draws through renderContent.
     */
    @Composable
    override fun renderBody() {
    }

    @Composable
    override fun renderContent(viewModel: GiftCardViewModel) {
        val state = viewModel.state

        // Every action from the layout comes back through this lambda. The when covers both
        // subclasses of the sealed action type, so it needs no else branch.
        renderState(state) { viewAction ->
            when (viewAction) {
                is DismissOnboarding -> {
                    // Writes false under this key, so the flag is cleared as soon as the user
                    // leaves through the button.
                    settingsContext.putBoolean("br.com.garnovel.ShowOnboardingGiftCard", false)
                }

                is NavigateToGiftCard -> {
                    // The gift card option (7) with its onboarding already seen goes on to the
                    // gift card scanner.
                    viewModel.navigation.openFilter(7, false, false)
                }
            }
        }
    }

    /**
     * Sits between renderContent and the layout and passes the action callback on to renderScreen
     * unchanged.
     */
    @Composable
    fun renderState(
        state: GiftCardState?,
        onGiftCardAction: ((OnboardingGiftCardViewAction) -> Unit)
    ) {
        renderScreen(
            onGiftCardAction = onGiftCardAction
        )
    }

    @Composable
    fun renderScreen(
        onGiftCardAction: (OnboardingGiftCardViewAction) -> Unit,
    ) {
        // The outer column fills the screen and scrolls vertically, so the text and cards stay
        // reachable on short displays; its children are centred horizontally.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Text and cards get 24dp side padding, separate from the button's own 16dp.
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                renderTitle()
                renderSubtitle()
                renderDescriptionItems()
            }

            Spacer(modifier = Modifier.weight(1f))

            renderActionButton(onGiftCardAction)
        }
    }

    @Composable
    fun renderTitle() {
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(R.string.onboarding_gift_card_title),
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.heading.copy(color = AppColorsLocal.LocalAppColors.current.primary.main),
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun renderSubtitle() {
        Text(
            text = stringResource(R.string.onboarding_gift_card_subtitle),
            style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(color = AppColorsLocal.LocalAppColors.current.neutral.dark),
            modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun renderDescriptionItems() {
        // Draws three illustrated cards, each a drawable plus a string resource, separated by
        // dividers with 16dp above and below.
        ImageCard(
            imageRes = R.drawable.small_neutral_gift_card,
            textRes = R.string.onboarding_gift_card_description_one
        )

        AppDivider(
            modifier = Modifier.padding(vertical = 16.dp)
        )

        ImageCard(
            imageRes = R.drawable.small_neutral_scan_barcode,
            textRes = R.string.onboarding_consult_price_description_two
        )

        AppDivider(
            modifier = Modifier.padding(vertical = 16.dp)
        )

        ImageCard(
            imageRes = R.drawable.small_neutral_gift_card_balance,
            textRes = R.string.onboarding_gift_card_description_two
        )
    }

    @Composable
    fun renderActionButton(
        onAction: (OnboardingGiftCardViewAction) -> Unit,
    ) {
        // The button is always enabled. Its onClick first pops this onboarding destination off the
        // back stack, then sends DismissOnboarding before NavigateToGiftCard, so the flag is
        // written before navigation is requested.
        ArrowActionButton(
            text = stringResource(R.string.onboarding_gift_card_description_button),
            modifier = Modifier.padding(horizontal = 16.dp),
            enabled = true,
            onClick = {
                findNavController().popBackStack()
                onAction(DismissOnboarding)
                onAction(NavigateToGiftCard)
            }
        )

        // Keeps 24dp between the button and the bottom edge of the scrolled content.
        Spacer(
            modifier = Modifier
                .height(24.dp)
        )
    }
}

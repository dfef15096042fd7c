/*
 * Shows a full-screen notice that a gift card is unavailable: a warning image, a centered title
 * and subtitle, and a single button that sends GiftCardAction.NavigateBack. The screen plugs into
 * BasePermissionScreen. createViewModel builds a GiftCardViewModel and attaches a Navigator, and
 * renderContent hands that view model to renderScreen. renderScreen routes every action raised by
 * the layout to the view model, so the composables below only emit actions and never navigate
 * themselves.
 */
package br.com.garnovel.feature_my_account.gift_card.unavailable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import app.permission.BasePermissionScreen
import br.com.garnovel.feature_my_account.gift_card.GiftCardAction
import br.com.garnovel.feature_my_account.gift_card.GiftCardViewModel
import com.artech.eaplic.garnovel.R
import app.ui3.ActionButton
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import giftcard.GiftCardState
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class GiftCardUnavailableScreen : BasePermissionScreen<GiftCardViewModel>() {

    @Composable
    override fun renderBody() {

    }

    @Composable
    override fun renderContent(viewModel: GiftCardViewModel) {
        renderScreen(viewModel)
    }

    @Composable
    override fun createViewModel(): GiftCardViewModel {
        // The view model is built directly, and its navigator is assigned before it is returned,
        // so it is already set when renderContent first receives it.
        val viewModel = GiftCardViewModel()
        // Navigation is resolved through Koin and handed to the view model
        val navigation: Navigator by inject { parametersOf(this@GiftCardUnavailableScreen) }
        // Reading the `by inject` delegate here performs the lazy Koin lookup, passing this screen
        // as the definition's parameter.
        viewModel.navigation = navigation
        return viewModel
    }

    override fun onViewModelReady(viewModel: GiftCardViewModel) { }

    @Composable
    fun renderScreen(viewModel: GiftCardViewModel) {
        // Every view action from the content goes to the view model's handleAction.
        renderScreenContent(viewModel.state) {
            viewModel.handleAction(it)
        }
    }

    @Composable
    fun renderScreenContent(state: GiftCardState?, action: (GiftCardAction) -> Unit) {
        renderActionContent(action)
    }

    @Composable
    fun renderActionContent(action: (GiftCardAction) -> Unit){
        // The column fills the screen with 24dp padding on every side, and it scrolls vertically
        // so the image, text and button stay reachable on short screens or with large fonts.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it and read only the title and subtitle.
            Image(
                painter = painterResource(id = R.drawable.medium_warning_giftcard),
                contentDescription = null,
                modifier = Modifier.padding(top = 48.dp)
            )

            renderMessages()

            Spacer(modifier = Modifier.weight(1f))

            // The click is passed up through the action callback, so the view model decides how to
            // leave the screen.
            ActionButton(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(id = R.string.state_cancellation_order_button),
                enabled = true,
                onClick = {
                    action(GiftCardAction.NavigateBack)
                }
            )
        }
    }

    @Composable
    fun renderMessages(){
        // Styles come from the LocalAppTypography and LocalAppColors composition locals, so the
        // text follows whatever theme values are provided above this screen.
        Text(
            text = stringResource(id = R.string.gift_card_unavailable_title),
            modifier = Modifier.padding(top=8.dp, bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.size22.copy(
                color = LocalAppColors.current.primary.lightest
            ),
        )
        Text(
            text = stringResource(id = R.string.gift_card_unavailable_subtitle),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.regular.size14.copy(
                color = LocalAppColors.current.neutral.gray2
            ),
        )
    }
}

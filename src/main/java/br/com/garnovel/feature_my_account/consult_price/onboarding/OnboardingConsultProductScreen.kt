/*
 * Shows the consult-price onboarding page: a header with a back arrow, a banner image with a
 * description card, and a consult button at the bottom. The view model comes from Koin and is
 * given a Navigator that Koin builds for this screen. On each composition, the screen sends
 * GetArguments with itself, renders from the view model's state, and routes clicks back through
 * handleAction. A button tap logs the click, then sends ShowQRCodeOnboarding and
 * GoToBarcodeScanner in that order.
 */
package br.com.garnovel.feature_my_account.consult_price.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui3.ArrowActionButton
import app.ui.card.ImageCard
import com.artech.eaplic.garnovel.R
import solnevio.onboarding.OnboardingConsultProductViewState
import extensions.orFalse
import app.nav.callbacks.Navigator
import org.koin.androidx.compose.koinViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.permission.BasePermissionScreen
import app.userbar.Header

class OnboardingConsultProductScreen : BasePermissionScreen<OnboardingViewModel>() {

    @Composable
    override fun renderBody() {
        // Back goes through the activity's back dispatcher, so it acts like the system back key;
        // with no activity attached the tap does nothing.
        Header(
            title = stringResource(R.string.onboarding_consult_price_top_bar_title),
            showClose = false,
            showBack = true,
            onBackClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    @Composable
    override fun renderContent(viewModel: OnboardingViewModel) {
        RenderScreen(viewModel = viewModel)
    }

    @Composable
    override fun createViewModel(): OnboardingViewModel {
        val viewModel = koinViewModel<OnboardingViewModel>()
        // Koin builds the Navigator with this screen as its parameter; the lazy delegate is
        // resolved when it is passed to attachNavigation below.
        val navigation: Navigator by inject { parametersOf(this) }
        // Ties the view model to a navigator built for this screen before the view model is
        // returned to the caller.
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    override fun onViewModelReady(viewModel: OnboardingViewModel) {
        // Nothing to set up for this screen.
    }

    @Composable
    fun RenderScreen(viewModel: OnboardingViewModel) {
        // This is dispatched during composition, so it is sent again on every recomposition of
        // RenderScreen, not just once.
        viewModel.handleAction(OnboardingConsultProductViewAction.GetArguments(this))
        RenderWithState(state = viewModel.state, action = viewModel::handleAction)
    }

    @Composable
    fun RenderWithState(
        state: OnboardingConsultProductViewState?,
        action: (OnboardingConsultProductViewAction) -> Unit
    ) {
        // A null state still renders, with an empty store string and the card flag false.
        RenderOnboardingContent(
            storeInfo = state?.storesInfo ?: "",
            action = action,
            isVisible = (state?.showCard).orFalse()
        )
    }

    @Composable
    fun RenderOnboardingContent(
        action: (OnboardingConsultProductViewAction) -> Unit,
        storeInfo: String,
        isVisible: Boolean
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RenderHeaderImage()
            }

            // The weighted spacer fills the leftover height, which pushes the consult button to
            // the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f, true))

            RenderConsultButton(action, storeInfo, isVisible)
        }
    }

    @Composable
    fun RenderConsultButton(
        action: (OnboardingConsultProductViewAction) -> Unit,
        storeInfo: String,
        isVisible: Boolean
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The lambda is keyed on the screen, the callback, the flag and the store string, so
            // it is rebuilt when any of them changes. For example, a new storeInfo from state
            // gives a fresh closure instead of one that scans with the old value.
            val onClickAction = remember(this@OnboardingConsultProductScreen, action, isVisible, storeInfo) {
                {
                    // Tracking runs first, and the card flag is sent before the scanner action, so
                    // the view model has the flag before it is asked to open the scanner.
                    prepareNavigation()
                    action(OnboardingConsultProductViewAction.ShowQRCodeOnboarding(isVisible))
                    action(OnboardingConsultProductViewAction.GoToBarcodeScanner(storeInfo))
                }
            }
            ArrowActionButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(id = R.string.consult_price),
                enabled = true,
                onClick = onClickAction
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    /**
     * Records the consult-price tap before the scanner opens.
     */
    private fun prepareNavigation() {
        // Logs the tap under this screen's name with the fixed label consult_price.
        trackButtonClick(getScreenName(), "consult_price")
    }

    @Composable
    fun RenderHeaderImage() {
        Image(
            painter = painterResource(id = R.drawable.img_onboarding_consult_price),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(bottom = 16.dp),
            contentScale = ContentScale.Crop
        )

        // The description card sits under the cropped full-width image, inside the 24dp side
        // padding set by RenderOnboardingContent.
        ImageCard(
            imageRes = R.drawable.small_neutral_tag_price,
            textRes = R.string.onboarding_consult_price_description_three
        )
    }
}

/*
 * A Compose screen that confirms the premium truck plan was cancelled and offers a single way out.
 * createViewModel resolves CancelSeltaDorViewModel and gives it a navigation built for this
 * screen, and renderContent draws the header and the footer. The close icon, the system back and
 * the button all send the same action to handleAction. Nothing is loaded on start; the screen
 * shows only fixed strings and an image.
 */
package br.com.garnovel.feature_my_account.cancellation.premium_truck

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import app.nav.callbacks.CollectionCallbacks
import app.permission.BasePermissionScreen
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.PrimaryButton
import app.userbar.Header
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Shown once the premium truck plan has been cancelled. Closing, back and the button all return
 * to the service choice (CancelSeltaDorAction.ShowHelp, the navigation's onDone).
 */
class CancelSeltaDorSuccessScreen : BasePermissionScreen<CancelSeltaDorViewModel>() {

    /**
     * Sets the injected navigation on the view model before returning it, so handleAction can
     * navigate once ShowHelp arrives; the navigation is built with this screen as its parameter.
     */
    @Composable
    override fun createViewModel(): CancelSeltaDorViewModel {
        val viewModel = getViewModel<CancelSeltaDorViewModel>()
        val navigation: CollectionCallbacks by inject {
            parametersOf(this@CancelSeltaDorSuccessScreen)
        }
        viewModel.navigation = navigation
        return viewModel
    }

    /**
     * Left empty: the success screen needs no data from the view model.
     */
    override fun onViewModelReady(viewModel: CancelSeltaDorViewModel) {
    }

    @Composable
    override fun renderContent(viewModel: CancelSeltaDorViewModel) {
        // The method reference sends every action straight to handleAction.
        val onAction: (CancelSeltaDorAction) -> Unit = viewModel::handleAction
        // System back is intercepted and turned into ShowHelp instead of popping the back stack,
        // so it leaves the same way as the close icon and the button.
        BackHandler { onAction(CancelSeltaDorAction.ShowHelp) }
        Column {
            Header(
                title = stringResource(id = R.string.cancel_service),
                showBack = false,
                showClose = true,
                onCloseClick = { onAction(CancelSeltaDorAction.ShowHelp) }
            )
            // Despite its name, renderFooter draws the whole body below the header.
            renderFooter(onAction)
        }
    }

    /**
     * Left empty: the screen draws through renderContent.
     */
    @Composable
    override fun renderBody() {
    }

    /**
     * The outer column fills the screen and its first child takes the spare height, so the button
     * always sits at the bottom.
     */
    @Composable
    fun renderFooter(onAction: (CancelSeltaDorAction) -> Unit) {
        val colors = AppColorsLocal.LocalAppColors.current
        val typography = AppTypographyLocal.LocalAppTypography.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this column all the height the button does not use, and
            // verticalScroll lets long texts scroll inside it while the button stays visible.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(48.dp))
                Image(
                    painter = painterResource(R.drawable.medium_success_box),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.cancel_premium_truck_success_title),
                    textAlign = TextAlign.Center,
                    style = typography.extraBold.size22.copy(color = colors.primary.main)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.cancel_premium_truck_success_description),
                    textAlign = TextAlign.Center,
                    style = typography.regular.size14.copy(color = colors.neutral.gray2)
                )
            }
            // The button sends ShowHelp as well, the third route to the same exit.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                text = stringResource(R.string.conclude),
                onClick = { onAction(CancelSeltaDorAction.ShowHelp) }
            )
        }
    }
}

/*
 * Renders a Compose screen for cancelling a service: a header with back and close buttons, an
 * image and title, a list of information lines, and a button at the bottom. createViewModel gets
 * the view model from Koin and gives it navigation callbacks built around this screen.
 * onViewModelReady then sends the setup actions that fill the state. Rendering reads
 * viewModel.state, and user events go back through handleAction, except the back click, which
 * navigates up directly.
 */
package br.com.garnovel.feature_my_account.cancellation.cancel_service

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.ui3.ActionButton
import cancelservice.ui.CancelServiceViewState
import com.artech.eaplic.garnovel.R
import app.nav.callbacks.CollectionCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.permission.BasePermissionScreen
import base.ScreenStateHandler
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme.ColorToken
import app.userbar.Header

class CancelServiceScreen : BasePermissionScreen<CancelServiceViewModel>() {

    @Composable
    override fun createViewModel(): CancelServiceViewModel {
        val viewModel = getViewModel<CancelServiceViewModel>()
        // Koin builds the CollectionCallbacks with this screen as its parameter. Reading .value
        // resolves the lazy inject at once rather than on first use.
        val navigation =
            inject<CollectionCallbacks> {
                parametersOf(this@CancelServiceScreen)
            }.value
        // The view model gets navigation by plain assignment, not from getViewModel, so this line
        // is the only place in this class where it is set.
        viewModel.navigation = navigation
        return viewModel
    }

    @Composable
    override fun renderContent(viewModel: CancelServiceViewModel) {
        ScreenContent(viewModel)
    }

    /**
     * The order matters: the screen reference comes first, and GetItemsText reads serviceTypeEnum from the state at this moment, so it
     * sees only what the earlier dispatches have already written.
     */
    override fun onViewModelReady(viewModel: CancelServiceViewModel) {
        viewModel.handleAction(CancelServiceAction.GetReferenceScreen(this))
        viewModel.handleAction(CancelServiceAction.GetArgumentsCancelServiceView(this))
        viewModel.handleAction(
            CancelServiceAction.GetItemsText(viewModel.state.serviceTypeEnum)
        )
        viewModel.handleAction(CancelServiceAction.UpdateTitle)
        viewModel.handleAction(CancelServiceAction.UpdateIcon)
    }

    /**
     * This body is left empty. The screen draws through renderContent and ScreenContent instead.
     */
    @Composable
    override fun renderBody() {
    }

    @Composable
    fun ScreenContent(
        viewModel: CancelServiceViewModel
    ) {
        val state = viewModel.state
        Column {
            TopBar(
                onClose = viewModel::handleAction
            )
            ContentBody(
                state = state,
                action = viewModel::handleAction
            )
        }
    }

    @Composable
    fun ContentBody(
        state: CancelServiceViewState?,
        action: (CancelServiceAction) -> Unit
    ) {
        // When state is null the handler is skipped, but the body below still renders with its
        // fallbacks: the default truck image and an empty title.
        state?.let { ScreenStateHandler.HandleState(this, it, {}) }
        // BoxWithConstraints provides maxHeight. Because heightIn comes after verticalScroll, the
        // scrolling column is at least one viewport tall, which gives the weighted Spacer room to
        // push the button to the bottom when content is short. Longer content still scrolls.
        BoxWithConstraints {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
                .heightIn(min = maxHeight),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RewardHeader(
                itemIcon = state?.image,
                title = state?.titleCancelService ?: ""
            )
            // The list is drawn only when itemsText is non-null. An empty list takes the branch
            // but draws no rows.
            state?.itemsText?.let { items ->
                InfoList(
                    items = items,
                )
            }
            // Pushes the button to the bottom of the column
            Spacer(modifier = Modifier.weight(1f))
            // Continue is sent on every tap; nothing here stops repeated taps.
            CancelButton(
                onClick = { action(CancelServiceAction.Continue) }
            )
        }
        }
    }

    @Composable
    fun TopBar(
        onClose: (CancelServiceAction) -> Unit
    ) {
        // The two header callbacks act differently. The back click pops the nav controller
        // directly, while the close click sends Close through the view model.
        Header(
            title = stringResource(R.string.cancel_service),
            showBack = true,
            onBackClick = { findNavController().navigateUp() },
            onCloseClick = { onClose(CancelServiceAction.Close) }
        )
    }

    @Composable
    fun RewardHeader(
        itemIcon: Int? = null,
        title: String = ""
    ) {
        // itemIcon is a drawable resource id. When it is null, the truck reward drawable is used
        // instead.
        Image(
            painter = painterResource(
                id = itemIcon ?: R.drawable.medium_neutral_truck_reward_brazil
            ),
            contentDescription = null,
            modifier = Modifier.padding(top = 16.dp)
        )
        // The title is centred in the primary lightest colour. Its 24dp bottom padding separates
        // it from the first info row.
        Text(
            text = title,
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.size16.copy(
                color = AppColorsLocal.LocalAppColors.current.primary.lightest,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.padding(top = 8.dp, bottom = 24.dp)
        )
    }

    @Composable
    fun InfoRow(
        text: String? = ""
    ) {
        // Each row fills the width and keeps 16dp below it, which spaces consecutive rows apart.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // size(32.dp) comes before padding(end = 4.dp), so the padding is taken from inside
            // the 32dp box. That leaves a 28dp-wide area for the information glyph.
            Icon(
                painter = painterResource(R.drawable.icon_solid_circle_information),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .padding(end = 4.dp),
                tint = AppColorsLocal.LocalAppColors.current.primary.main
            )
            // orEmpty turns a null text into an empty string, so a null entry still takes up a row
            // with only the icon.
            Text(
                text = text.orEmpty(),
                style = AppTypographyLocal.LocalAppTypography.current.regular.size12.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.dark
                )
            )
        }
    }

    @Composable
    fun InfoList(
        items: List<String> = emptyList()
    ) {
        // Items become rows in list order, one InfoRow per string. Duplicate strings produce
        // duplicate rows.
        items.forEach { item ->
            InfoRow(
                text = item
            )
        }
    }

    @Composable
    fun CancelButton(
        onClick: () -> Unit
    ) {
        // The button uses the Accent colour token. Its 24dp bottom padding keeps it off the bottom
        // edge once the Spacer has pushed it down.
        ActionButton(
            text = stringResource(R.string.cancel_service_button_text),
            onClick = { onClick() },
            backgroundColor = ColorToken.Accent,
            modifier = Modifier
                .padding(bottom = 24.dp)
        )
    }
}

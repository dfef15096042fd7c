/*
 * Shows a confirmation screen in Compose for cancelling the premium protection service, before the
 * cancellation request is sent. The Koin-provided view model gets an injected navigation object;
 * once it is ready, the screen sends it a reference to itself and then asks for the initial load.
 * Rendering reads the view model's nullable state and draws a fixed header above a scrolling body
 * of title, extract explanation, confirmation checkbox and two buttons. Every user event except
 * the header's back arrow reaches the view model as a RalviRixViewAction through handleAction. The
 * cancel button is enabled only while the state's checked flag is true.
 */
package br.com.garnovel.feature_my_account.cancellation.premium_protection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.permission.BasePermissionScreen
import base.ScreenStateHandler
import app.ui3.ActionButton
import checkbox.Checkbox
import com.artech.eaplic.garnovel.R
import app.nav.callbacks.CollectionCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.cancellation.ralvirix.ConfirmCancelComposables
import app.cancellation.ralvirix.ConfirmCancelRalviRixViewState
import secondarybutton.SecondaryActionButton
import app.invoice.status.InvoiceStatus
import app.invoice.status.StatusChip
import app.theme2.AppTheme
import app.userbar.Header

/**
 * The base class is parameterised with the view model type, so the overrides below receive and
 * return CancelRalviRixViewModel.
 */
class ConfirmCancelRalviRixScreen : BasePermissionScreen<CancelRalviRixViewModel>() {

    @Composable
    override fun createViewModel(): CancelRalviRixViewModel {
        val viewModel = getViewModel<CancelRalviRixViewModel>()
        // Koin gets this screen as a parameter when building the navigation. Because the property
        // is a lazy delegate, the lookup happens when the next line reads it.
        val navigation: CollectionCallbacks by inject { parametersOf(this) }
        // The view model navigates through the navigation injected for this screen.
        viewModel.navigation = navigation
        return viewModel
    }

    @Composable
    override fun renderContent(viewModel: CancelRalviRixViewModel) {
        Content(viewModel)
    }

    @Composable
    override fun renderBody() {}

    /**
     * The screen reference is handed to the view model before the initial load is requested.
     */
    override fun onViewModelReady(viewModel: CancelRalviRixViewModel) {
        viewModel.handleAction(RalviRixViewAction.GetReferenceScreen(this))
        viewModel.handleAction(RalviRixViewAction.InitialLoad)
    }

    @Composable
    fun Content(viewModel: CancelRalviRixViewModel) {
        // The state may be null, for example before the load has produced one. BodySection handles
        // that case.
        val state = viewModel.state

        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
        ) {
            // This call draws the header. It sits outside BodySection's scrolling column, so it
            // stays in place while the body scrolls.
            CancelServiceButton(viewModel::handleAction)

            BodySection(state, viewModel::handleAction)

        }
    }

    @Composable
    internal fun TitleSection() {
        Image(
            painter = painterResource(R.drawable.warning_mobile_sad),
            contentDescription = null,
            modifier = Modifier.padding(top = 16.dp)
        )
        Text(
            text = stringResource(R.string.confirm_cancellation_service_title),
            modifier = Modifier.padding(8.dp),
            style = AppTheme.typography.extraBold.size22.copy(
                color = AppTheme.colors.primary.lightest,
                textAlign = TextAlign.Center
            )
        )
        Text(
            text = stringResource(R.string.confirm_cancellation_premium_protection_subtitle),
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
            style = AppTheme.typography.regular.size14.copy(
                color = AppTheme.colors.neutral.gray2,
                textAlign = TextAlign.Center
            )
        )
    }

    @Composable
    internal fun ExtractSection() {
        // The same centered gray style is used for both the open and the closed extract
        // explanations.
        val infoTextStyle = AppTheme.typography.regular.size14.copy(
            color = AppTheme.colors.neutral.gray2,
            textAlign = TextAlign.Center
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.colors.neutral.gray5, shape = RoundedCornerShape(16.dp))
                .border(
                    width = 1.5.dp,
                    color = AppTheme.colors.primary.dark,
                    shape = RoundedCornerShape(16.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // The open-status chip and its explanation appear above the divider, and the
            // closed-status pair appears below it.
            StatusChip(InvoiceStatus.ExtractOpenStatus)
            Text(
                text = stringResource(R.string.confirm_cancellation_premium_protection_open_extract),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                style = infoTextStyle
            )
            Divider(
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                color = AppTheme.colors.primary.dark,
                thickness = 1.dp
            )
            StatusChip(InvoiceStatus.ExtractClosedStatus)
            Text(
                text = stringResource(R.string.confirm_cancellation_premium_protection_closed_extract),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                style = infoTextStyle
            )

        }
    }

    @Composable
    internal fun ConfirmationCheckbox(
        checked: Boolean = false,
        onCheckedChange: (RalviRixViewAction) -> Unit = {},
    ) {
        // The handler is keyed on both the callback and the checked value, so it is rebuilt
        // whenever either one changes and never keeps a stale checked flag.
        val handler = remember(onCheckedChange, checked) {
            RalviRixCheckedHandler(onCheckedChange, checked)
        }
        Checkbox(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            checked = checked,
            onCheckedChange = handler,
            content = ConfirmCancelComposables.confirmCancelComposable
        )
    }

    /**
     * The continue button is always clickable. Only the cancel button follows the enabled flag,
     * which defaults to false.
     */
    @Composable
    private fun ButtonsSection(
        onContinue: () -> Unit,
        onCancel: () -> Unit,
        enabled: Boolean = false,
    ) {
        ActionButton(
            text = stringResource(R.string.confirm_cancellation_button_continue_with_service),
            onClick = onContinue
        )
        SecondaryActionButton(
            text = stringResource(R.string.cancel_service), modifier = Modifier
                .padding(top = 16.dp, bottom = 24.dp),
            onClick = onCancel,
            enabled = enabled
        )
    }


    @Composable
    internal fun BodySection(
        state: ConfirmCancelRalviRixViewState?,
        action: (RalviRixViewAction) -> Unit
    ) {
        // State handling runs only when a state exists. The body below is still drawn with default
        // values when the state is null.
        state?.let {
            ScreenStateHandler.HandleState(
                screen = this,
                state = it
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TitleSection()
            ExtractSection()
            // When there is no state yet, the checkbox shows as unchecked.
            ConfirmationCheckbox(
                checked = state?.checked ?: false,
                onCheckedChange = action
            )
            // Choosing to keep the service simply sends NavigateBack. Cancelling sends the service
            // id and the cancellation reason, falling back to 0L and 0 when the state is null.
            // With a null state, enabled is false, so this button cannot send those zero ids.
            ButtonsSection(
                onContinue = { action(RalviRixViewAction.NavigateBack) },
                onCancel = {
                    action(
                        RalviRixViewAction.CancelRalviRixView(
                            state?.idService ?: 0L,
                            state?.idCancellationReason ?: 0
                        )
                    )
                },
                enabled = state?.checked ?: false
            )
        }
    }

    @Composable
    private fun CancelServiceButton(onAction: (RalviRixViewAction) -> Unit) {
        // The same cancel_service string is used for the header title and the secondary button's
        // label.
        val toolbarTitle = stringResource(R.string.cancel_service)

        Header(
            title = toolbarTitle,
            showBack = true,
            onBackClick = { findNavController().popBackStack() },
            onCloseClick = { onAction(RalviRixViewAction.NavigateBack) }
        )
    }
}

/*
 * Shows the final cancellation confirmation step as a Compose screen: a warning header, a list of
 * information lines, a terms checkbox and two buttons. The view model is taken from Koin and given
 * a CollectionCallbacks object built with this screen as its parameter. Once it is ready, three
 * actions load the data in a fixed order. Rendering reads the view model's state as a nullable
 * ConfirmCancelSeltaDorViewState, and each user interaction becomes a CancelSeltaDorAction passed
 * to handleAction, so the screen keeps no UI state of its own.
 */
package br.com.garnovel.feature_my_account.cancellation.premium_truck

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.permission.BasePermissionScreen
import app.ui3.ActionButton
import app.theme.ButtonStyle
import cancellation.seltador.ui.ConfirmCancelSeltaDorViewState
import checkbox.Checkbox
import com.artech.eaplic.garnovel.R
import app.userbar.Header
import app.nav.callbacks.CollectionCallbacks
import app.fragments.showDialogOnce
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import secondarybutton.SecondaryActionButton
import app.theme2.BoldTypography
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.theme2.PrimaryPalette

/**
 * Supplies the view model and the rendering to BasePermissionScreen, which calls createViewModel,
 * onViewModelReady and renderContent.
 */
class ConfirmCancelSeltaDorScreen : BasePermissionScreen<CancelSeltaDorViewModel>() {

    @Composable
    override fun createViewModel(): CancelSeltaDorViewModel {
        val viewModel = getViewModel<CancelSeltaDorViewModel>()
        // Navigation is resolved separately and handed to the view model
        val navigation: CollectionCallbacks by inject {
            // `by inject` is lazy, so the callbacks are resolved only when navigation is read on
            // the next assignment, with this screen passed as the construction parameter.
            parametersOf(this@ConfirmCancelSeltaDorScreen)
        }
        viewModel.navigation = navigation
        return viewModel
    }

    override fun onViewModelReady(viewModel: CancelSeltaDorViewModel) {
        // References are requested first: the information and the cancel arguments read them.
        viewModel.handleAction(CancelSeltaDorAction.GetReferencesScreen(this))
        viewModel.handleAction(CancelSeltaDorAction.ShowSeltaDorInformation)
        viewModel.handleAction(CancelSeltaDorAction.GetArgumentsCancelServiceView(this))
    }

    @Composable
    override fun renderContent(viewModel: CancelSeltaDorViewModel) {
        renderScreen(viewModel)
    }

    @Composable
    override fun renderBody() {

    }

    @Composable
    fun renderScreen(viewModel: CancelSeltaDorViewModel) {

        // A null state passes the cast and renders an empty body, but a state of any other type
        // throws ClassCastException.
        val viewState = viewModel.state as ConfirmCancelSeltaDorViewState?

        Column {
            renderTopBar(viewModel::handleAction)
            renderBody(viewState, viewModel::handleAction)
        }
    }

    @Composable
    fun renderTopBar(onAction: (CancelSeltaDorAction) -> Unit) {
        // Back pops the navigation stack directly without the view model, while the close icon is
        // routed to the view model as ShowHelp.
        Header(
            title = stringResource(id = R.string.cancel_service),
            showClose = true,
            onBackClick = { findNavController().popBackStack() },
            onCloseClick = { onAction(CancelSeltaDorAction.ShowHelp) })
    }

    @Composable
    fun renderBody(
        state: ConfirmCancelSeltaDorViewState?,
        onAction: (CancelSeltaDorAction) -> Unit
    ) {

        // The terms sheet is looked up only once a state exists; before the first state arrives
        // nothing is shown.
        state?.let { it ->
            TermsBottomSheet(it)
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            renderInsuranceHeader()

            Spacer(modifier = Modifier.size(16.dp))

            // A null list, including the case where there is no state yet, renders no rows.
            renderInfoList(state?.listInformation)

            // Pushes the actions to the bottom of the screen
            Spacer(modifier = Modifier.weight(1f))

            // "Continue with service" sends the same ShowHelp action as the header's close icon.
            // Cancel sends the service and reason ids from the current state, and both are null
            // when there is no state.
            renderActions(
                continueClick = { onAction(CancelSeltaDorAction.ShowHelp) },
                cancelClick = {
                    onAction(
                        CancelSeltaDorAction.CancelSeltaDorView(
                            state?.idService,
                            state?.idCancellationReason
                        )
                    )
                },
                checked = state?.checked ?: false,
                onCheckedChange = onAction
            )
        }
    }

    /**
     * Shows the terms sheet that the view model keeps in the state, once it has been built.
     */
    @Composable
    private fun TermsBottomSheet(state: ConfirmCancelSeltaDorViewState) {
        // The safe call does nothing while the view model has not yet put a sheet into the state.
        state.termsBottomSheet?.showDialogOnce(this)
    }

    @Composable
    fun renderActions(
        continueClick: () -> Unit,
        cancelClick: () -> Unit,
        checked: Boolean = false,
        onCheckedChange: (CancelSeltaDorAction) -> Unit
    ) {

        // The box reflects only the state's flag. A tap sends the inverted value, for example
        // false becomes UpdateChecked(true), and the box changes only after the view model emits a
        // new state.
        Checkbox(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            checked = checked,
            onCheckedChange = { onCheckedChange(CancelSeltaDorAction.UpdateChecked(!checked)) },
            content = {
                Text(
                    text = buildAnnotatedString {
                        // The label is built from two string resources, with the second one styled
                        // in the primary colour and bold font so it reads as a link.
                        append(stringResource(id = R.string.confirm_cancellation_premium_truck_checkbox_text))
                        withStyle(
                            style = SpanStyle(
                                color = PrimaryPalette.main,
                                fontFamily = BoldTypography.fontFamily,
                            )
                        ) {
                            append(stringResource(id = R.string.confirm_cancellation_premium_truck_checkbox_term))
                        }
                    },
                    modifier = Modifier.composed {
                        // A tap on the label sends ShowTermsAndConditions through the same
                        // callback instead of toggling the flag.
                        clickable {
                            onCheckedChange(CancelSeltaDorAction.ShowTermsAndConditions)
                        }
                    },
                    style = LocalAppTypography.current.regular.size14.copy(
                        color = LocalAppColors.current.neutral.dark
                    )
                )
            }
        )

        // This button is always enabled and fires continueClick no matter what the checkbox shows.
        ActionButton(
            text = stringResource(id = R.string.confirm_cancellation_button_continue_with_service),
            onClick = continueClick,
        )

        // The destructive action is enabled only while the terms flag in the state is true.
        SecondaryActionButton(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 24.dp
            ),
            text = stringResource(id = R.string.cancel_service),
            enabled = checked,
            onClick = cancelClick,
            style = ButtonStyle.OutlinedButtonStyle,
        )
    }

    @Composable
    fun renderInsuranceHeader() {
        // The image is decorative and has no content description, so accessibility services skip
        // it.
        Image(painter = painterResource(id = R.drawable.warning_mobile_sad), contentDescription = null)
        Text(
            text = stringResource(id = R.string.confirm_cancellation_insurance_title),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = LocalAppTypography.current.extraBold.headline.copy(
                color = LocalAppColors.current.primary.dark,
                textAlign = TextAlign.Center
            )
        )
    }

    @Composable
    fun renderInfoList(list: List<String>?) {
        // Rows are emitted in list order with no keys, one info row per string.
        list?.forEach { it ->
            renderInfoItem(it)
        }
    }

    @Composable
    fun renderInfoItem(text: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Size is applied before padding, so of the 32dp box the end 8dp act as a gap before
            // the text, and the glyph draws in the remaining 24dp of width.
            Icon(
                modifier = Modifier
                    .size(32.dp)
                    .padding(end = 8.dp),
                painter = painterResource(id = R.drawable.icon_solid_circle_information),
                contentDescription = null, tint = LocalAppColors.current.primary.main
            )

            Text(
                text = text,
                style = LocalAppTypography.current.regular.size14.copy(
                    color = LocalAppColors.current.neutral.medium
                )
            )
        }
    }
}

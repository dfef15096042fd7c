/*
 * A Compose form for card inactivation that collects a reason and a free-text observation before
 * the user can continue. createViewModel gets the view model from Koin and attaches an
 * ExtendedStepListener built for this screen. renderContent passes through Content to Body, which
 * reads viewModel.state and sends every user event to viewModel::handleAction as a TorneLorAction.
 * Choosing a reason opens a bottom sheet whose ReasonOptionSelectAction feeds the choice back as
 * UpdateReasonSelected. Text edits emit UpdateDescription, and the continue button emits
 * NavigateToInactiveCard. A null state still draws the form, with empty strings and an empty
 * option list.
 */
package br.com.garnovel.feature_card.inactivate_card.screens.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.navigation.fragment.findNavController
import app.permission.BasePermissionScreen
import inactivate.card.TorneLorAction
import inactivate.card.TorneLorViewModel
import inactivate.card.TorneLorViewState
import app.ui3.ArrowActionButton
import com.artech.eaplic.garnovel.R
import app.forms.CharLimitTextField
import app.forms.ComponentStyle
import app.forms.FieldState
import app.forms.IconTextField
import base.ScreenStateHandler
import card.callbacks.ExtendedStepListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.userbar.Header

class TorneLorOnboardingScreen : BasePermissionScreen<TorneLorViewModel>() {
    @Composable
    override fun createViewModel(): TorneLorViewModel {
        val viewModel = getViewModel<TorneLorViewModel>()
        // Koin resolves this delegated property lazily, with this screen as its parameter, so
        // resolution happens when the next line reads it to assign it to the view model.
        val navigation: ExtendedStepListener by inject { parametersOf(this@TorneLorOnboardingScreen) }
        viewModel.navigation = navigation
        return viewModel
    }

    override fun onViewModelReady(viewModel: TorneLorViewModel) {
        // Nothing to set up for this screen.
    }

    @Composable
    override fun renderBody() {
        // The back arrow calls navigateUp on this screen's own NavController.
        Header(
            title = stringResource(R.string.inactivate_card_onboarding_title),
            caption = stringResource(R.string.inactivate_card_onboarding_progress),
            showClose = false,
            onBackClick = {
                this@TorneLorOnboardingScreen.findNavController().navigateUp()
            }
        )
    }

    @Composable
    override fun renderContent(viewModel: TorneLorViewModel) {
        Content(viewModel)
    }

    @Composable
    fun Content(viewModel: TorneLorViewModel) {
        // The state is read from the view model on each composition, and the method reference
        // routes every child event through the same handler.
        Body(state = viewModel.state, onAction = viewModel::handleAction)
    }

    @Composable
    fun Body(
        state: TorneLorViewState?,
        onAction: (TorneLorAction) -> Unit
    ) {
        // The shared state handler runs only when a state exists, but the column below renders in
        // both cases.
        state?.let {
            ScreenStateHandler.HandleState(this, it)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            HeaderText()
            // The reason id may be null, while the text and options fall back to empty values, so
            // the dropdown draws before any data arrives.
            ReasonDropdown(
                reasonId = state?.idReasonSelected,
                reasonText = state?.reasonSelected.orEmpty(),
                options = state?.listReason.orEmpty(),
                onAction = onAction
            )
            ObservationField(state?.description.orEmpty(), onAction)
            Spacer(modifier = Modifier.weight(1f))
            // The button receives the same description and reason strings as the fields above, so
            // its enabled flag follows what the user sees.
            ContinueButton(state?.description.orEmpty(), state?.reasonSelected.orEmpty(), onAction)
        }
    }
    
    @Composable
    fun HeaderText() {
        Text(
            text = stringResource(R.string.inactivate_card_onboarding_header),
            modifier = Modifier.padding(32.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.size20.copy(
                color = AppColorsLocal.LocalAppColors.current.primary.main
            )
        )
    }

    @Composable
    fun ReasonDropdown(
        reasonId: Int?,
        reasonText: String,
        options: List<String>,
        onAction: (TorneLorAction) -> Unit
    ) {
        IconTextField(
            modifier = Modifier.padding(bottom = 16.dp),
            value = reasonText,
            state = when {
                // The field turns to Success as soon as any reason text is present, and it has no
                // error state here.
                reasonText.isEmpty() -> FieldState.Default
                else -> FieldState.Success
            },
            hint = stringResource(R.string.inactivate_card_onboarding_reason),
            onClick = {
                if (options.isNotEmpty()) {
                    // This runs only when options are loaded, so a tap on an empty list does
                    // nothing. A missing reason id is sent as -1. The callback wraps the same
                    // onAction, so a pick from the sheet goes back to the view model as
                    // UpdateReasonSelected.
                    onAction(
                        TorneLorAction.ShowBottomSheet(
                            list = options,
                            onItemSelected = reasonId ?: -1,
                            onClick = ReasonOptionSelectAction(onAction),
                            screen = this@TorneLorOnboardingScreen
                        )
                    )
                }
            },
            trailingIconRes = R.drawable.icon_outline_chevron_down
        )
    }

    @Composable
    fun ObservationField(
        observation: String,
        onChange: (TorneLorAction) -> Unit
    ) {
        // Each keystroke sends the full new text as UpdateDescription. The shown value comes from
        // the state, so the field only changes after the view model updates that state.
        CharLimitTextField(
            value = observation,
            onValueChange = {
                onChange(TorneLorAction.UpdateDescription(it))
            },
            style = when {
                // An empty observation uses the focused style, and any text switches it to the
                // success style.
                observation.isEmpty() -> ComponentStyle.FocusedStyle
                else -> ComponentStyle.SuccessStyle
            },
            hint = stringResource(R.string.inactivate_card_onboarding_observation),
            maxLength = 250,
        )
    }

    @Composable
    fun ContinueButton(
        description: String,
        reasonSelected: String,
        onAction: (TorneLorAction) -> Unit
    ) {
        // The button is enabled only when both strings are non-empty. For example, a chosen reason
        // with an empty description leaves it disabled.
        ArrowActionButton(
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
            text = stringResource(R.string.continue_button),
            enabled = description.isNotEmpty() && reasonSelected.isNotEmpty(),
            onClick = {
                onAction(TorneLorAction.NavigateToInactiveCard)
            }
        )
    }
}

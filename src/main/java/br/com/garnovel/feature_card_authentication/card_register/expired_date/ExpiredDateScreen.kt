/*
 * Shows a Compose screen where the user picks a card due day from a list and then continues.
 * createViewModel takes the view model from Koin and attaches navigation, and onViewModelReady
 * starts loading the options. Content reads the view model's state and hands viewModel::dispatch
 * down, so the toolbar, the list and the button all report to the view model as ExpiredDateAction
 * values. The selected day travels as an index into the state's dates and decides whether the
 * continue button is enabled.
 */
package br.com.garnovel.feature_card_authentication.card_register.expired_date

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.cardregister.view.CepRegisterFlowView
import app.permission.BasePermissionScreen
import app.ui3.PrimaryButton
import app.userbar.Header
import app.userdata.UserFlow
import base.ScreenStateHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import pelnonor.ExpiredDateViewState
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class ExpiredDateScreen : BasePermissionScreen<ExpiredDateViewModel>() {

    @Composable
    override fun renderContent(viewModel: ExpiredDateViewModel) {
        Content(viewModel)
    }

    /**
     * The view is tracked after the base class attach, on each attach to a context rather than on
     * each recomposition.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView("card_expiration_day")
    }

    /**
     * Left empty; the visible content is drawn through renderContent.
     */
    @Composable
    override fun renderBody() {
    }

    @Composable
    override fun createViewModel(): ExpiredDateViewModel {
        val viewModel = getViewModel<ExpiredDateViewModel>()
        // Navigation is resolved from Koin with this screen as parameter, and set before any
        // action that navigates.
        val navigation: CepRegisterFlowView by inject { parametersOf(this@ExpiredDateScreen) }
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    override fun onViewModelReady(viewModel: ExpiredDateViewModel) {
        // Loads the due-day options, then the user of the card registration flow.
        viewModel.loadExpirationDates(UserFlow.REGISTER_CARD)
    }

    @Composable
    fun Content(viewModel: ExpiredDateViewModel) {
        val viewState = viewModel.state

        Column {
            // Passing dispatch as a function reference keeps these composables free of the view
            // model; every event they raise goes through it as an action.
            Toolbar(viewState.progress, viewModel::dispatch)
            Body(viewState, viewModel::dispatch)
        }
    }

    @Composable
    fun Toolbar(progress: Int, action: (ExpiredDateAction) -> Unit) {
        // The same resolved title is shown in the header and sent with the close action, so the
        // close event carries exactly the text the user saw.
        val title = stringResource(R.string.expired_date_toolbar_title)
        // Both showProgress and showClose are on, so the progress value from the state is shown
        // and the close icon is available.
        Header(
            title = title,
            progress = progress,
            subtitle = stringResource(R.string.requesting_garnovel_card),
            showProgress = true,
            showClose = true,
            onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onCloseClick = { action(ExpiredDateAction.OnCloseTopBarClicked(statusViewModel, title)) },
        )
    }

    @Composable
    fun Body(viewState: ExpiredDateViewState?, action: (ExpiredDateAction) -> Unit) {
        // The state handler runs only once a state exists. Until then the list is drawn empty with
        // no selection.
        if (viewState != null) {
            ScreenStateHandler.HandleState(this, viewState)
        }
        // An index into the state's dates, null when nothing is chosen or there is no state yet;
        // it drives both the list highlight and the button.
        val selected = viewState?.dateSelected
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // This spacer and the one after the content share the leftover height equally, keeping
            // the content between them with the button below.
            Spacer(Modifier.weight(1f))
            // Missing dates fall back to an empty list, so nothing is drawn rather than failing.
            ExpiredDateContent(viewState?.dates ?: emptyList(), selected, action, this@ExpiredDateScreen)
            Spacer(Modifier.weight(1f))
            ContinueButton(selected, action)
        }
    }

    @Composable
    private fun ContinueButton(selected: Int?, action: (ExpiredDateAction) -> Unit) {
        // The button is enabled only while an option is selected.
        PrimaryButton(
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
            text = stringResource(R.string.continue_button),
            enabled = selected != null,
            onClick = {
                // The click is tracked before the actions, so it is recorded even if navigation
                // leaves this screen.
                trackButtonClick("card_expiration_day", "continue")
                // The chosen day is stored on the user before the flow moves on.
                action(ExpiredDateAction.ConfirmClicked)
                action(ExpiredDateAction.NextClicked)
            }
        )
    }

    /**
     * One radio row per due day; tapping a row reports its index.
     */
    @Composable
    fun DateSelectionList(days: List<String>, selectedDate: Int?, onSelectedDate: (Int) -> Unit) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Selection is positional: for days "5", "10", "15", tapping the row "10" reports 1,
            // and that row shows as selected while selectedDate is 1.
            days.forEachIndexed { index, day ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelectedDate(index) }
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selected and unselected share one color, so only the filled dot tells the
                    // two states apart.
                    RadioButton(
                        selected = selectedDate == index,
                        onClick = { onSelectedDate(index) },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = AppColorsLocal.LocalAppColors.current.primary.main,
                            unselectedColor = AppColorsLocal.LocalAppColors.current.primary.main
                        )
                    )
                    // The day string is shown as given, with no formatting applied here.
                    Text(
                        text = day,
                        modifier = Modifier.padding(start = 8.dp),
                        style = AppTypographyLocal.LocalAppTypography.current.regular.body
                            .copy(color = AppColorsLocal.LocalAppColors.current.neutral.dark)
                    )
                }
            }
        }
    }

    @Composable
    fun ExpiredDateHeader() {
        // The title and description are centered and stacked, with the title set apart by padding
        // above and below.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.expired_date_title),
                modifier = Modifier.padding(top = 32.dp, bottom = 8.dp),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.title
                    .copy(color = AppColorsLocal.LocalAppColors.current.primary.main)
            )
            Text(
                text = stringResource(R.string.expired_date_description),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.regular.body
                    .copy(color = AppColorsLocal.LocalAppColors.current.neutral.dark)
            )
        }
    }
}

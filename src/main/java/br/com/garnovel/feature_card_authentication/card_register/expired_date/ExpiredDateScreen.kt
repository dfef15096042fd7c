package br.com.garnovel.feature_card_authentication.card_register.expired_date

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.permission.BasePermissionScreen
import button.PrimaryButton
import column.ScreenColumn
import dates.DateOptionList
import navigation.CardRegisterNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import pelnonor.ExpiredDateViewState
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import toolbar.ProgressToolbar

class ExpiredDateScreen : BasePermissionScreen<ExpiredDateViewModel>() {

    @Composable
    override fun renderContent(viewModel: ExpiredDateViewModel) {
        Content(viewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView("card_expiration_day")
    }

    @Composable
    override fun renderBody() {
    }

    @Composable
    override fun createViewModel(): ExpiredDateViewModel {
        val viewModel = getViewModel<ExpiredDateViewModel>()

        // Navigation is resolved from Koin with this screen as parameter
        val navigation = inject<CardRegisterNavigation> { parametersOf(this) }.value

        // The navigation must be set before any action that navigates, so it is assigned here,
        // before the view model is returned.
        viewModel.navigation = navigation
        return viewModel
    }

    override fun onViewModelReady(viewModel: ExpiredDateViewModel) {
        // Init is always dispatched before Load, so the view model is set up before it loads the
        // date options.
        viewModel.dispatch(ExpiredDateViewAction.Init)
        viewModel.dispatch(ExpiredDateViewAction.Load)
    }

    @Composable
    fun Content(viewModel: ExpiredDateViewModel) {
        val viewState = viewModel.state

        Column {
            Toolbar(viewState.progress, viewModel::dispatch)
            Body(viewState, viewModel::dispatch)
        }
    }

    @Composable
    fun Toolbar(progress: Int, action: (ExpiredDateViewAction) -> Unit) {
        ProgressToolbar(
            stringResource(R.string.expired_date_toolbar_title),
            progress,
            stringResource(R.string.requesting_garnovel_card),
            true,
            onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onCloseClick = { action(ExpiredDateViewAction.Close) },
        )
    }

    @Composable
    fun DateContent(dates: List<String>, selected: Int?, action: (ExpiredDateViewAction) -> Unit) {
        ScreenColumn(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // The header and list sit between two equal weighted spacers, which keep the continue
            // button at the bottom.
            Spacer(Modifier.weight(1f))
            ScreenColumn {
                Header()
                DateList(dates, selected, action)
            }
            Spacer(Modifier.weight(1f))
            ContinueButton(selected, action)
        }
    }

    @Composable
    fun Body(viewState: ExpiredDateViewState?, action: (ExpiredDateViewAction) -> Unit) {
        // HandleState runs only once a state exists. Until then the list is drawn empty with no
        // selection.
        if (viewState != null) {
            HandleState(viewState)
        }
        DateContent(viewState?.dates ?: emptyList(), viewState?.selected, action)
    }

    @Composable
    private fun ContinueButton(selected: Int?, action: (ExpiredDateViewAction) -> Unit) {
        // The button is enabled only while an option is selected. A null selection, including
        // before any state arrives, keeps it disabled.
        PrimaryButton(
            Modifier.padding(top = 16.dp, bottom = 24.dp),
            stringResource(R.string.continue_button),
            selected != null,
            {
                // The "continue" event is tracked before the actions, so the click is recorded
                // even if navigation leaves this screen.
                trackEvent("card_expiration_day", "continue")
                // ContinueClicked is dispatched before NavigateNext, so the view model handles the
                // chosen date before it is asked to move on.
                action(ExpiredDateViewAction.ContinueClicked)
                action(ExpiredDateViewAction.NavigateNext)
            }
        )
    }

    @Composable
    private fun DateList(dates: List<String>, selected: Int?, action: (ExpiredDateViewAction) -> Unit) {
        DateOptionList(dates, selected, action = action)
    }

    @Composable
    private fun Header() {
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

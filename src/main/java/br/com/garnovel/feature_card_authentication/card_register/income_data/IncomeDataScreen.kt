/*
 * Renders the income step of card registration as a Compose screen driven by IncomeDataViewModel.
 * createViewModel attaches a navigation object to the view model, and onViewModelReady then sends
 * GetScreen, Initialize and Refresh in that order. ViewModelContent reads the view model's state
 * as IncomeDataViewState and passes it, with the dispatch function, down through TopBar and Root
 * to the header text, form fields and continue button. Option taps, close and continue become
 * IncomeDataEvent values sent to dispatch, while back goes straight to the activity. The screen
 * keeps no form values of its own and redraws from whatever state the view model exposes.
 */
package br.com.garnovel.feature_card_authentication.card_register.income_data

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.BasePermissionScreen
import base.ScreenStateHandler
import app.ui3.ArrowActionButton
import com.artech.eaplic.garnovel.R
import app.userbar.Header
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.listpicker.ProfileField
import cardregister.income.callbacks.IncomeDataViewState
import app.forms.FieldState
import app.forms.IconTextField
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * [IncomeDataScreen] - Screen that collects the income data of the card registration
 */

class IncomeDataScreen : BasePermissionScreen<IncomeDataViewModel>() {

    @Composable
    override fun renderBody() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The same "financial_data" key is reused for every button click tracked below, so the
        // screen view and its clicks share one name.
        trackScreenView("financial_data")
    }

    @Composable
    override fun renderContent(viewModel: IncomeDataViewModel) {
        ViewModelContent(viewModel)
    }

    @Composable
    override fun createViewModel(): IncomeDataViewModel {
        val viewModel = koinViewModel<IncomeDataViewModel>()
        // Navigation is resolved with this screen as its parameter and set on the view model
        // before it is returned, so it is in place before onViewModelReady dispatches actions.
        val navigation: CepRegisterFlowView by inject { parametersOf(this) }
        viewModel.navigation = navigation
        return viewModel
    }

    override fun onViewModelReady(viewModel: IncomeDataViewModel) {
        // GetScreen hands this screen to the view model before Initialize and Refresh are sent, in
        // that order.
        viewModel.dispatch(IncomeDataEvent.GetScreen(this))
        viewModel.dispatch(IncomeDataEvent.Initialize)
        viewModel.dispatch(IncomeDataEvent.Refresh)
    }


    @Composable
    fun ViewModelContent(viewModel: IncomeDataViewModel) {
        // A null state passes through the nullable cast as null. A state of any other type would
        // throw ClassCastException here.
        val viewState = viewModel.state as IncomeDataViewState?
        Column {
            // Toolbar
            TopBar(
                viewState = viewState,
                onEvent = viewModel::dispatch
            )
            Root(
                viewState,
                viewModel::dispatch
            )
        }
    }

    @Composable
    fun TopBar(viewState: IncomeDataViewState?, onEvent: (IncomeDataEvent) -> Unit) {
        val title = stringResource(R.string.income)
        val subtitle = stringResource(R.string.requesting_garnovel_card)
        // Falls back to a default state, like Root, when the view model has not emitted one yet.
        val progress = (viewState ?: IncomeDataViewState()).progress
        // Keyed only on this screen, so the same lambda is kept across recompositions. Back is
        // sent to the activity's back dispatcher instead of the view model. If activity is null,
        // the press is skipped.
        val onClickBackButton: () -> Unit = remember(this) {
            {
                trackButtonClick("financial_data", "back")
                (activity as ComponentActivity?)?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        // Keyed on onEvent as well, so a different dispatch function rebuilds the lambda.
        val onClickCloseButton: () -> Unit = remember(this, onEvent) {
            {
                trackButtonClick("financial_data", "close")
                // The event carries statusViewModel and the same income title string shown in the
                // header.
                onEvent(IncomeDataEvent.CloseButtonAction(statusViewModel, getString(R.string.income)))
            }
        }

        Header(
            title = title,
            progress = progress,
            subtitle = subtitle,
            showProgress = true,
            showBack = true,
            onBackClick = onClickBackButton,
            onCloseClick = onClickCloseButton,
        )
    }

    @Composable
    fun ContinueButton(viewState: IncomeDataViewState, onEvent: (IncomeDataEvent) -> Unit) {
        val buttonText = stringResource(R.string.continue_button)
        // Continue is enabled only when all four inputs are non-empty. Error fields are not
        // checked, so a field with text and a non-null error still counts. For example, filled
        // income, profession and schooling with an empty salary leaves the button disabled.
        val viewEnabled = (viewState.inputIncome.isNotEmpty() && !viewState.inputProfession.value.isNullOrEmpty() && viewState.inputSchooling.isNotEmpty() && viewState.inputSalary.isNotEmpty())
        val modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)
        val onClick: () -> Unit = remember(this, onEvent) {
            {
                trackButtonClick("financial_data", "continue")
                // Continue sends Dismiss. There is no separate submit event here.
                onEvent(IncomeDataEvent.Dismiss)
            }
        }
        ArrowActionButton(
            modifier = modifier,
            text = buttonText,
            enabled = viewEnabled,
            onClick = onClick
        )
    }

    @Composable
    fun FormFields(viewState: IncomeDataViewState, onEvent: (IncomeDataEvent) -> Unit) {
        IconTextField(
            value = viewState.inputIncome,
            state = when {
                // A blank value already counts as an error, so an untouched empty field shows the
                // error state before any error is set.
                viewState.inputIncome.isBlank() -> FieldState.Error
                viewState.errorIncome != null -> FieldState.Error
                else -> FieldState.Default
            },
            hint = stringResource(R.string.hint_income),
            onClick = {
                // The option picker only opens once the options are loaded
                if (!viewState.incomeDataModel?.incomeList.isNullOrEmpty()) {
                    // Null option values become empty strings, so the labels keep one entry per
                    // item in incomeList.
                    val items = (viewState.incomeDataModel?.incomeList ?: emptyList()).map { it.value ?: "" }
                    // The sheet receives the current income, the field tag, the labels and a
                    // callback that reports the chosen option back through onEvent.
                    onEvent(
                        IncomeDataEvent.ShowOptionsBottomSheet(
                            viewState.currentIncome,
                            ProfileField.INCOME,
                            items,
                            IncomeOptionSelectedAction(onEvent)
                        )
                    )
                }
            },
            trailingIconRes = R.drawable.icon_outline_chevron_down

        )
        Spacer(Modifier.height(16.dp))

        // Tapping profession sends RetryClicked rather than opening an options sheet.
        val onClickProfession: () -> Unit = remember(onEvent) {
            { onEvent(IncomeDataEvent.RetryClicked) }
        }
        IconTextField(
            value = viewState.inputProfession.value ?: "",
            state = when {
                // Default only when the value is non-blank and errorProfession is null. A null,
                // empty or whitespace value gives Error, as does any set error.
                !viewState.inputProfession.value.isNullOrBlank() && viewState.errorProfession == null -> FieldState.Default
                else -> FieldState.Error
            },
            hint = stringResource(R.string.hint_profession),
            onClick = onClickProfession,
            trailingIconRes = R.drawable.icon_outline_chevron_down

        )
        Spacer(Modifier.height(16.dp))

        IconTextField(
            value = viewState.inputSchooling,
            state = when {
                viewState.inputSchooling.isBlank() -> FieldState.Error
                viewState.errorSchooling != null -> FieldState.Error
                else -> FieldState.Default
            },
            hint = stringResource(R.string.hint_schooling),
            onClick = {
                if (!viewState.incomeDataModel?.educationalLevelList.isNullOrEmpty()) {
                    // Same pattern as income, using educationalLevelList, currentSchooling and the
                    // SCHOOLING field tag.
                    val items = (viewState.incomeDataModel?.educationalLevelList ?: emptyList()).map { it.value ?: "" }
                    onEvent(
                        IncomeDataEvent.ShowOptionsBottomSheet(
                            viewState.currentSchooling,
                            ProfileField.SCHOOLING,
                            items,
                            SchoolingOptionSelectedAction(onEvent)
                        )
                    )
                }
            },
            trailingIconRes = R.drawable.icon_outline_chevron_down
        )
        Spacer(Modifier.height(16.dp))

        IconTextField(
            value = viewState.inputSalary,
            state = when {
                viewState.inputSalary.isBlank() -> FieldState.Error
                viewState.errorSalary != null -> FieldState.Error
                else -> FieldState.Default
            },
            hint = stringResource(R.string.hint_salary),
            onClick = {
                if (!viewState.incomeDataModel?.salaryList.isNullOrEmpty()) {
                    // Same pattern again for salaryList, currentSalary and the SALARY field tag.
                    val items = (viewState.incomeDataModel?.salaryList ?: emptyList()).map { it.value ?: "" }
                    onEvent(
                        IncomeDataEvent.ShowOptionsBottomSheet(
                            viewState.currentSalary,
                            ProfileField.SALARY,
                            items,
                            SalaryOptionSelectedAction(onEvent)
                        )
                    )
                }
            },
            trailingIconRes = R.drawable.icon_outline_chevron_down
        )
        Spacer(Modifier.height(16.dp))

    }


    @Composable
    fun IncomeDataBody(viewState: IncomeDataViewState, onEvent: (IncomeDataEvent) -> Unit) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            // weight(1f) lets this inner column take the height left over, which pushes
            // ContinueButton to the bottom of the outer column.
            Column(
                modifier = Modifier.fillMaxSize().weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This call with no arguments resolves to the screen's own Header below. TopBar's
                // call with named arguments resolves to the imported app.userbar.Header, because
                // only that one accepts those parameters.
                Header()
                FormFields(viewState, onEvent)
            }
            ContinueButton(viewState, onEvent)
        }
    }

    @Composable
    fun Header() {
        // Header is called inside the centred column, so these spacers and texts stack vertically
        // above the form fields.
        Spacer(Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.what_do_you_do),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.size20.copy(
                color = AppColorsLocal.LocalAppColors.current.primary.main
            ),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.income_data_description),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.size16.copy(
                color = AppColorsLocal.LocalAppColors.current.neutral.text
            ),
        )
        Spacer(Modifier.height(16.dp))
    }

    @Composable
    fun Root(viewState: IncomeDataViewState?, action: (IncomeDataEvent) -> Unit) {

        // The state handler only starts once a real state exists; the default fallback is never
        // handled.
        viewState?.let {
            // HandleState receives this screen together with the current state.
            ScreenStateHandler.HandleState(this, it)
        }

        // The body is drawn even before any state arrives, using a default IncomeDataViewState, so
        // the form and continue button are present from the first frame.
        val state = viewState ?: IncomeDataViewState()
        IncomeDataBody(state, action)

    }
}

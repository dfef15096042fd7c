/*
 * Renders the basic-data registration step as a Compose form and turns every user interaction into
 * a JalvoNorEvent passed to the view model's handleAction. createViewModel gets the view model
 * from Koin and attaches the navigation before it is used. ScreenContent reads viewModel.state
 * once and gives that same snapshot to the header and the form body. Each input derives its visual
 * status from its value and error the same way: blank shows Default, an error shows Error with its
 * message, otherwise Success. The continue button is enabled only when the required fields are
 * filled and have no errors.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cardregister.view.CepRegisterFlowView
import com.artech.eaplic.garnovel.R
import app.fragments.hideKeyboard
import ui.scaffold.GarnovelColumn
import basic.data.BasicDataModel
import app.jalvonor.JalvoNorViewState
import app.listpicker.ProfileField
import app.userbar.Header
import app.permission.BasePermissionScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import base.ScreenStateHandler
import theme.LocalCustomColors
import theme.LocalCustomTypography
import app.ui3.ActionButton
import app.forms.BaseTextField
import app.forms.EmailField
import app.forms.FieldState
import app.forms.IconTextField

/**
 * This registration step collects name, birthday, gender, marital status and email. Continuing
 * goes through ContinueClickAction.
 */
class JalvoNorScreen : BasePermissionScreen<JalvoNorViewModel>() {

    /**
     * Records a screen view under the "register_basic_data" key on each attach. The header's back
     * and close taps are tracked under the same key, so those events group with this view.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView("register_basic_data")
    }

    @Composable
    override fun renderBody() {
        // This screen has no extra content.
    }

    @Composable
    override fun renderContent(viewModel: JalvoNorViewModel) {
        ScreenContent(viewModel = viewModel)
    }

    @Composable
    override fun createViewModel(): JalvoNorViewModel {
        val viewModel = koinViewModel<JalvoNorViewModel>()
        // The navigation is resolved from Koin with this screen as its parameter. It is assigned
        // to the view model before the view model is returned, so the view model holds it before
        // first use.
        val navigation: CepRegisterFlowView by inject { parametersOf(this@JalvoNorScreen) }
        viewModel.navigation = navigation
        return viewModel
    }

    /**
     * Sends Dismiss and then Submit, in that order, whenever the base class reports the view model
     * ready. What each event changes is decided inside handleAction, so swapping the two calls may
     * change the starting state.
     */
    override fun onViewModelReady(viewModel: JalvoNorViewModel) {
        viewModel.handleAction(JalvoNorEvent.Dismiss)
        viewModel.handleAction(JalvoNorEvent.Submit)
    }

    @Composable
    fun ScreenContent(viewModel: JalvoNorViewModel) {
        // The state is read once per composition. The toolbar and the body then see the same
        // snapshot, and both send their events back through viewModel::handleAction.
        val state = viewModel.state

        Column {
            Toolbar(
                state = state,
                onAction = viewModel::handleAction
            )
            StateContent(
                state = state,
                action = viewModel::handleAction
            )
        }
    }

    @Composable
    private fun Toolbar(
        state: JalvoNorViewState,
        onAction: (JalvoNorEvent) -> Unit
    ) {
        // The progress bar follows state.progress. Back uses the activity's back dispatcher
        // through safe calls, so a tap with no attached activity does nothing. Close sends
        // CloseButtonAction carrying statusViewModel and the resolved toolbar title as the screen
        // name.
        Header(
            title = stringResource(R.string.inform_basic_data_toolbar),
            progress = state.progress,
            subtitle = stringResource(R.string.requesting_garnovel_card),
            showProgress = true,
            onBackClick = {
                trackButtonClick("register_basic_data", "back")
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onCloseClick = {
                trackButtonClick("register_basic_data", "close")
                onAction(
                    JalvoNorEvent.CloseButtonAction(
                        baseNavigation = statusViewModel,
                        screenName = getString(R.string.inform_basic_data_toolbar)
                    )
                )
            }
        )
    }

    @Composable
    fun StateContent(
        state: JalvoNorViewState?,
        action: (JalvoNorEvent) -> Unit
    ) {
        // A null state skips the state handler but still draws the form. Footer then gets a default
        // JalvoNorViewState, so the fields start from its defaults.
        if (state != null) {
            ScreenStateHandler.HandleState(this, state)
        }

        Footer(
            state = state ?: JalvoNorViewState(),
            onAction = action
        )
    }

    @Composable
    private fun Footer(
        state: JalvoNorViewState,
        onAction: (JalvoNorEvent) -> Unit
    ) {

        // The outer column fills the screen and scrolls vertically. The inner column centres the
        // title and fields, and the button is placed after both spacers.
        GarnovelColumn(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxSize().verticalScroll(rememberScrollState())
        ) {
            GarnovelColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TitleSection()
                // A new EmailChangeHandler is built on every recomposition from the current state
                // and onAction, so email edits always see the latest state.
                FormContent(
                    state = state,
                    onAction = onAction,
                    onEmailChange = EmailChangeHandler(onAction, state)
                )
            }
            // Pushes the continue button to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.height(16.dp))
            ContinueButton(
                state = state,
                onAction = onAction
            )
        }
    }

    @Composable
    internal fun TitleSection() {
        Spacer(modifier = Modifier.height(24.dp))
        val title = stringResource(R.string.inform_basic_data_title)
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = LocalCustomTypography.current.headline.bold.copy(color = LocalCustomColors.current.primary.dark)
        )
        Spacer(modifier = Modifier.height(8.dp))
        val subtitle = stringResource(R.string.inform_basic_data_subtilte)
        Text(
            text = subtitle,
            textAlign = TextAlign.Center,
            style = LocalCustomTypography.current.body.regular.copy(color = LocalCustomColors.current.neutral.medium)
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    @Composable
    internal fun FormContent(
        state: JalvoNorViewState,
        onAction: (JalvoNorEvent) -> Unit,
        onEmailChange: (String) -> Unit
    ) {
        // Only the name field uses this flag. Birthday, gender, marital status and email stay
        // editable even when shouldDisableBasicFields is true.
        val isFieldsEnabled = !state.shouldDisableBasicFields

        // Field order on screen is name, birthday, gender, marital status and email. Each text
        // handler wraps onAction, so typing becomes an event rather than a direct state change.
        FullNameField(
            value = state.name,
            onValueChange = NameChangeHandler(onAction),
            state = state,
            enabled = isFieldsEnabled
        )
        Spacer(modifier = Modifier.height(16.dp))
        TextField(
            value = state.birthday,
            onValueChange = BirthdayChangeHandler(onAction),
            state = state
        )
        Spacer(modifier = Modifier.height(16.dp))
        GenderField(
            value = state.gender,
            error = state.genderError,
            currentGenderItem = state.currentGenderItem,
            basicDataModel = state.basicDataModel,
            onAction = onAction
        )
        Spacer(modifier = Modifier.height(16.dp))
        MaritalStatusField(
            state = state,
            onShowBottomSheet = onAction
        )
        Spacer(modifier = Modifier.height(16.dp))
        ErrorTextField(
            value = state.email,
            error = state.emailError,
            onValueChange = onEmailChange
        )
    }

    /**
     * Example: a maritalStatus of "" shows Default whatever maritalStatusError holds. A value of
     * "Solteiro" with a null error shows Success. The same value with an error whose message is
     * null shows Error with an empty message.
     */
    @Composable
    private fun MaritalStatusField(
        state: JalvoNorViewState,
        onShowBottomSheet: (JalvoNorEvent) -> Unit
    ) {
        val value = state.maritalStatus
        val status = if (value.isBlank()) {
            FieldState.Default
        } else {
            val error = state.maritalStatusError
            if (error == null) {
                FieldState.Success
            } else {
                FieldState.Error.apply { message = error.message ?: "" }
            }
        }
        // Tapping opens the civil-state sheet only when basicDataModel and its primaryList are
        // present and non-empty; otherwise the tap does nothing. The keyboard is hidden before the
        // event is sent. Entries whose value is null become "" in the list, so a primaryList of
        // values "A" and null is shown as ["A", ""].
        IconTextField(
            value = value,
            state = status,
            hint = stringResource(R.string.hint_marital_status),
            onClick = {
                if (!state.basicDataModel?.primaryList.isNullOrEmpty()) {
                    hideKeyboard()
                    onShowBottomSheet(
                        JalvoNorEvent.ShowBottomSheet(
                            screen = this,
                            selectedItem = state.currentCivilStateItem,
                            inputType = ProfileField.CIVIL_STATE,
                            list = state.basicDataModel?.primaryList.orEmpty().map { it.value ?: "" },
                            onClick = CivilStateSelectedHandler(onShowBottomSheet)
                        )
                    )
                }
            },
            trailingIconRes = R.drawable.icon_outline_chevron_down
        )
    }

    /**
     * The button needs name, birthday, marital status and gender to be non-blank with no errors.
     * Email is checked only for an error, so an empty email with a null emailError still allows
     * continuing. Example: name "Ana", birthday set, gender set and marital status "" leaves the
     * button disabled until a status is picked.
     */
    @Composable
    internal fun ContinueButton(
        state: JalvoNorViewState,
        onAction: (JalvoNorEvent) -> Unit
    ) {
        ActionButton(
            text = stringResource(R.string.continue_button),
            onClick = ContinueClickAction(this@JalvoNorScreen, onAction),
            enabled = !state.name.isBlank() && state.nameError == null &&
                !state.birthday.isBlank() && state.birthdayError == null &&
                !state.maritalStatus.isBlank() && state.maritalStatusError == null &&
                !state.gender.isBlank() && state.genderError == null &&
                state.emailError == null,
            modifier = Modifier.Companion.padding(top = 16.dp, bottom = 24.dp)
        )
    }

    /**
     * Renders the birthday input and colours it from state.birthdayError. A blank birthday stays
     * Default even when an error is present.
     */
    @Composable
    private fun TextField(value: String, onValueChange: (String) -> Unit, state: JalvoNorViewState) {
        val status = if (value.isBlank()) {
            FieldState.Default
        } else {
            val error = state.birthdayError
            if (error == null) {
                FieldState.Success
            } else {
                FieldState.Error.apply { message = error.message ?: "" }
            }
        }
        BaseTextField(
            value = value,
            onValueChange = onValueChange,
            state = status
        )
    }

    /**
     * Renders the email input from the error passed in rather than from the state. Blank input
     * shows Default, so an email error is visible only once something has been typed.
     */
    @Composable
    private fun ErrorTextField(
        value: String,
        error: Throwable?,
        onValueChange: (String) -> Unit
    ) {
        val status = if (value.isBlank()) {
            FieldState.Default
        } else if (error == null) {
            FieldState.Success
        } else {
            FieldState.Error.apply { message = error.message ?: "" }
        }
        EmailField(
            value = value,
            onValueChange = onValueChange,
            state = status
        )
    }

    /**
     * Unlike the marital-status field, this sheet opens on every tap, even when basicDataModel or
     * its secondaryList is null. In that case the event carries an empty list. The keyboard is not
     * hidden here, and null item values map to "".
     */
    @Composable
    private fun GenderField(
        value: String,
        error: Throwable?,
        currentGenderItem: Int,
        basicDataModel: BasicDataModel?,
        onAction: (JalvoNorEvent) -> Unit
    ) {
        val status = if (value.isBlank()) {
            FieldState.Default
        } else if (error == null) {
            FieldState.Success
        } else {
            FieldState.Error.apply { message = error.message ?: "" }
        }
        IconTextField(
            value = value,
            state = status,
            hint = stringResource(R.string.hint_gender),
            onClick = {
                onAction(
                    JalvoNorEvent.ShowBottomSheet(
                        screen = this,
                        selectedItem = currentGenderItem,
                        inputType = ProfileField.GENDER,
                        list = basicDataModel?.secondaryList.orEmpty().map { it.value ?: "" },
                        onClick = GenderSelectedHandler(onAction)
                    )
                )
            },
            trailingIconRes = R.drawable.icon_outline_chevron_down,
        )
    }

    /**
     * When the field is disabled and has no error, a filled name shows Default instead of Success.
     * A prefilled, locked name therefore is not marked as validated, while an error is still shown
     * as Error.
     */
    @Composable
    private fun FullNameField(
        value: String,
        onValueChange: (String) -> Unit,
        state: JalvoNorViewState,
        enabled: Boolean = true
    ) {
        val status = if (value.isBlank()) {
            FieldState.Default
        } else {
            val error = state.nameError
            if (error == null) {
                if (enabled) FieldState.Success else FieldState.Default
            } else {
                FieldState.Error.apply { message = error.message ?: "" }
            }
        }
        IconTextField(
            value = value,
            onValueChange = onValueChange,
            state = status,
            hint = stringResource(R.string.hint_full_name),
            isEnabled = enabled
        )
    }
}

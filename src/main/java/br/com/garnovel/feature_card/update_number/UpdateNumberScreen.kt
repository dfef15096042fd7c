/*
 * Builds a Compose screen where the user types a new phone number and then continues.
 * createViewModel takes the view model from Koin and attaches a StatementView resolved with this
 * screen as its parameter. renderContent passes the view model's state and dispatch down to
 * renderUpdateState, which hands the state to ScreenStateHandler and then lays out the title,
 * phone field, description and continue button. Every edit dispatches a change followed by a
 * submit, and the resulting phoneError feeds back into both the field style and the button. The
 * field and the button both treat 16 characters as a complete number.
 */
package br.com.garnovel.feature_card.update_number

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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
import app.permission.BasePermissionScreen
import base.KeyboardState
import base.ScreenStateHandler
import app.ui3.ArrowActionButton
import com.artech.eaplic.garnovel.R
import app.layout.GarnovelColumn
import extensions.orDefault
import app.forms.PhoneField
import app.nav.fragments.CardNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.android.ext.android.inject
import card.callbacks.StatementView
import app.forms.FieldState
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import feature_card.update_number.ui.UpdateNumberViewState
import app.userbar.Header

class UpdateNumberScreen : BasePermissionScreen<UpdateNumberViewModel>(){

    @Composable
    override fun createViewModel(): UpdateNumberViewModel {
        val viewModel = koinViewModel<UpdateNumberViewModel>()
        // The delegate resolves lazily, so the Koin lookup happens when navigation is read as the
        // argument to attachNavigation just below.
        val navigation: StatementView by inject { parametersOf(this@UpdateNumberScreen) }
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    /**
     * Nothing is done here because navigation is already attached inside createViewModel.
     */
    override fun onViewModelReady(viewModel: UpdateNumberViewModel) {
    }

    @Composable
    override fun renderContent(viewModel: UpdateNumberViewModel) {
        renderUpdateState(
            state = viewModel.state,
            action = viewModel::dispatch,
        )
    }

    @Composable
    override fun renderBody() {
        // The back click is tracked first and then forwarded to the activity's back dispatcher, so
        // with no activity only the tracking happens.
        Header(
            title = stringResource(R.string.update_number_toolbar_title),
            showClose = false,
            onBackClick = {
                trackButtonClick("new_phone_number", "back")
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
        )
    }

    @Composable
    private fun renderUpdateState(
        state: UpdateNumberViewState?,
        action: (UpdateNumberAction) -> Unit,
    ) {
            // A null state skips both the handler and the body, leaving the screen empty.
            state?.let { ScreenStateHandler.handle(this, it) }
            if (state != null) {
                renderBody(
                    state.inputPhone,
                    state.phoneError,
                    action
                )
            }
    }

    @Composable
    private fun renderBody(
        inputPhone: String,
        phoneError: Throwable?,
        action: (UpdateNumberAction) -> Unit,
    ) {
        GarnovelColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer has the same weight as the spacer before the submit section, so the
            // title, field and description sit between two equal flexible gaps.
            Spacer(modifier = Modifier.weight(1f))

            renderTitle()

            renderStatusState(inputPhone, phoneError, action)

            renderDescription()

            Spacer(modifier = Modifier.weight(1f))

            renderSubmitSection(inputPhone, phoneError, action)
        }
    }

    @Composable
    internal fun renderStatusState(
        inputPhone: String,
        error: Throwable?,
        action: (UpdateNumberAction) -> Unit,
    ) {
        // Until the input is exactly 16 characters the field keeps the focused style, whatever
        // error is present; this length must match the check in renderSubmitSection.
        // A complete number with an error shows the error's message (the empty string for a
        // throwable without one); otherwise the field is in its default state.
        val phoneComponentStyle: FieldState = when (inputPhone.length == 16 && error != null) {
            // The when has already checked that error is not null, so the message falls back to
            // the empty string only when the throwable has no message.
            true -> FieldState.Error.also { state -> state.message = error?.message ?: "" }
            false -> FieldState.Default
        }
        // The style is worked out once here and passed down, so renderStatusCard does no
        // validation of its own.
        renderStatusCard(phoneComponentStyle, inputPhone, action)
    }

    @Composable
    internal fun renderTitle() {
        // Visible while the keyboard is not open; unknown when there is no keyboard state
        val isVisible = keyboardState?.value?.let { it != KeyboardState.Opened }

        // isVisible is null when there is no keyboard state, and orDefault decides visibility in
        // that case.
        AnimatedVisibility(
            visible = isVisible.orDefault(),
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(R.string.update_number_title),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.extraBold.size20.copy(color = AppColorsLocal.LocalAppColors.current.primary.lightest),
                )
            }
        }
    }

    @Composable
    internal fun renderDescription() {
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.update_number_description),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2),
        )
    }

    @Composable
    private fun renderStatusCard(
        phoneCpmponentStyle: FieldState = FieldState.Default,
        phone: String,
        action: (UpdateNumberAction) -> Unit,
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        PhoneField(
            value = phone,
            onValueChange = {
                action(UpdateNumberAction.ChangePhoneNumber(it))
                action(UpdateNumberAction.SubmitPhoneNumber)
            },
            state = phoneCpmponentStyle
        )
    }

    @Composable
    internal fun renderSubmitSection(
        inputPhone: String,
        phoneError: Throwable?,
        action: (UpdateNumberAction) -> Unit,
    ) {
        // For example, 16 characters with a null error enable the button. Fifteen characters leave
        // it disabled whatever the error is. Sixteen characters with an error disable it while the
        // field shows that error.
        renderContinueButton(inputPhone.length == 16 && phoneError == null, action)
    }

    @Composable
    internal fun renderContinueButton(
        enable: Boolean = false,
        action: (UpdateNumberAction) -> Unit,
    ) {
        ArrowActionButton(
            enabled = enable,
            text = stringResource(R.string.continue_button),
            onClick = ContinueClickAction(this@UpdateNumberScreen, action)
        )
        // The fixed bottom gap follows the button inside the same column.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

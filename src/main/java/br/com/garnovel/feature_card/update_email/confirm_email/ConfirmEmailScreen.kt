/*
 * A Compose fragment for entering the six-digit code that confirms an e-mail address; most user
 * steps go to ConfirmEmailViewModel as ConfirmEmailAction values. obtainViewModel resolves the
 * view model, attaches navigation and stores it in boundViewModel. onStop and ConfirmEmailContent
 * read that field later, so they do nothing useful before obtainViewModel has run. onScreenStart
 * dispatches the start-up actions in a fixed order, and renderContent draws the header and hands
 * the body to ScreenContentWrapper. ConfirmEmailContent turns state.pinInputText and
 * state.codeError into the field's look, the validation request and the Continue button, whose
 * path depends on whether the arguments carry argRegistrationUpdateData.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui.textfield.OtpTextField
import app.ui3.ActionButton
import app.userbar.Header
import base.ScreenStateHandler
import br.com.garnovel.feature_card.commom.fragment.BaseComposeFragment
import card.callbacks.StatementView
import com.artech.eaplic.garnovel.R
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import pin.PinMask
import pin.PinState

/**
 * Confirms a new e-mail address with the six-digit code sent to it. The registration update flow
 * registers it with the updated data; the profile flow registers it with the biometric guid.
 */
class ConfirmEmailScreen : BaseComposeFragment<ConfirmEmailViewModel>() {

    /**
     * Set once the e-mail is submitted in the registration update flow.
     */
    private val submitted = Ref.BooleanRef()

    /**
     * Holds the view model resolved in obtainViewModel; while it is still null, onStop sends
     * nothing and ConfirmEmailContent draws nothing.
     */
    private var boundViewModel: ConfirmEmailViewModel? = null

    /**
     * Attaches the injected navigation before returning the view model, so any action handled
     * later can navigate; it also stores the view model for code that runs outside composition.
     */
    @Composable
    override fun obtainViewModel(): ViewModel {
        val viewModel = koinViewModel<ConfirmEmailViewModel>()
        // The navigation is built with this screen as its parameter.
        val navigation: StatementView by inject { parametersOf(this@ConfirmEmailScreen) }
        viewModel.attachNavigation(navigation)
        boundViewModel = viewModel
        return viewModel
    }

    /**
     * Reads the e-mail and its guid, keeps the biometric guid and starts (or resumes) the resend
     * countdown.
     */
    override fun onScreenStart(viewModel: ConfirmEmailViewModel) {
        // Arguments are read first so the actions after it find the e-mail and guid in state; the
        // biometric guid falls back to an empty string when biometricViewModel holds none.
        viewModel.onAction(ConfirmEmailAction.GetArguments(this))
        viewModel.onAction(
            ConfirmEmailAction.InitEmailConfirmation(
                screen = this,
                biometricGuid = biometricViewModel.guidState.value.data.orEmpty(),
                showErrorDialog = ShowMessageAction(this)
            )
        )
        viewModel.onAction(ConfirmEmailAction.ContinueClicked)
    }

    /**
     * super.onStop runs first, and the action below is sent on every stop, whether or not the
     * screen is leaving for good.
     */
    override fun onStop() {
        super.onStop()
        // Keeps the countdown's remaining time, so a return resumes it.
        boundViewModel?.onAction(ConfirmEmailAction.ConfirmClicked)
    }

    /**
     * Left empty: the screen draws through renderContent.
     */
    @Composable
    override fun renderBody() {
    }

    @Composable
    override fun renderContent(viewModel: ConfirmEmailViewModel) {
        // state is read on each recomposition, so the header texts and buttons follow the view
        // model's current values.
        val state = viewModel.state
        val callback: (ConfirmEmailAction) -> Unit = { viewModel.onAction(it) }
        ScreenStateHandler.HandleState(this, state)
        Column(modifier = Modifier.fillMaxSize()) {
            // A progressTitle of 0 means no step caption, so stringResource is never called with
            // 0.
            Header(
                title = stringResource(state.toolbarTitle),
                caption = if (state.progressTitle != 0) stringResource(state.progressTitle) else "",
                showBack = state.showBackButton,
                showClose = state.showCloseButton,
                onBackClick = ScreenEventInvoker(callback),
                onCloseClick = { callback(ConfirmEmailAction.CloseClicked) }
            )
            // ScreenContentWrapper is built with this screen and the callback, then invoked at
            // once to draw the body under the header.
            ScreenContentWrapper(this@ConfirmEmailScreen, callback)()
        }
    }

    @Composable
    fun ConfirmEmailContent(callback: (ConfirmEmailAction) -> Unit) {
        // Draws nothing when obtainViewModel has not yet bound a view model.
        val viewModel = boundViewModel ?: return
        val state = viewModel.state
        val code = state.pinInputText
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(state.title),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.extraBold.size22.copy(color = LocalAppColors.current.primary.lightest)
            )
            EmailTextContentWrapper(this@ConfirmEmailScreen, state.email.orEmpty())()
            Spacer(modifier = Modifier.height(24.dp))
            // A complete code is checked at once; an error shows under the field.
            val pinState = when {
                // Example: five digits give Default whatever the error; six digits with codeError
                // null give Success; six digits with an error give Error carrying its message, or
                // an empty message when the error has none.
                code.length == 6 && state.codeError == null -> PinState.Success
                code.length == 6 -> PinState.Error.apply { message = state.codeError?.message.orEmpty() }
                else -> PinState.Default
            }
            OtpTextField(
                otpText = code,
                onOtpTextChange = { text, _ ->
                    callback(ConfirmEmailAction.ChangeInputText(text))
                    callback(ConfirmEmailAction.ClearCodeError)
                    if (text.length == 6) {
                        // Every edit stores the text and clears the last error first. At the sixth
                        // digit, validation is requested with the typed text rather than
                        // state.pinInputText, because the captured state still holds the previous
                        // code; state.guid is sent as an empty string when null.
                        callback(ConfirmEmailAction.ValidCodeEmail(state.guid.orEmpty(), text))
                    }
                },
                pinState = pinState,
                visibility = PinMask.Default(6)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The code can be sent again once the countdown is over.
            TextButton(
                onClick = { callback(ConfirmEmailAction.ResendCode) },
                enabled = state.timer <= 0
            ) {
                // A timer of 0 or below enables the button; ResendButtonContent gets the raw timer
                // value to draw its label.
                ResendButtonContent(state.timer)()
            }
            // The change-e-mail link appears only when state.showGhostButton is set, and its
            // bottom sheet is requested with this screen as the host.
            if (state.showGhostButton) {
                TextButton(onClick = { callback(ConfirmEmailAction.ShowBottomSheet(this@ConfirmEmailScreen)) }) {
                    Text(
                        text = stringResource(R.string.change_email_text),
                        style = LocalAppTypography.current.bold.size14.copy(color = LocalAppColors.current.primary.main)
                    )
                }
            }
            // The weighted spacer takes the height left in the column, pushing Continue towards
            // the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Continue is enabled on the same condition that gives PinState.Success.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                text = stringResource(R.string.continue_button),
                enabled = code.length == 6 && state.codeError == null,
                onClick = {
                    if (arguments?.containsKey("argRegistrationUpdateData") == true) {
                        // In the registration update flow, the shared submitted flag, the view
                        // model and an error-message action go to ConfirmEmailSubmitAction, which
                        // is invoked at once.
                        ConfirmEmailSubmitAction(submitted, this@ConfirmEmailScreen, viewModel, ShowMessageAction(this@ConfirmEmailScreen))()
                    } else {
                        // Otherwise the e-mail is registered with the biometric guid kept in
                        // state, sent as an empty string when none was stored.
                        callback(
                            ConfirmEmailAction.RegisterEmail(
                                biometricGuid = state.biometricGuid.orEmpty(),
                                screen = this@ConfirmEmailScreen
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Shows the e-mail being confirmed, centered in gray 8dp below the title.
     */
    @Composable
    fun EmailText(text: String) {
        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.bold.size14.copy(color = LocalAppColors.current.neutral.gray2)
        )
    }
}

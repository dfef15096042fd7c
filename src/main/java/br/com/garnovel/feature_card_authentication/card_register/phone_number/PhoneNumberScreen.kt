/*
 * Renders the phone number step of a card registration flow as a Compose screen hosted by a
 * permission-aware base screen. The base class is expected to call createViewModel, then
 * onViewModelReady, then renderContent. createViewModel attaches an injected navigation object
 * before the view model is used. RenderScreen reads the view model's state and passes it down
 * through the top bar, the body, the form and the continue button. User input goes back to the
 * view model only as PhoneNumberAction values through handleAction. Each click and the screen view
 * are tracked under the same screen key.
 */
package br.com.garnovel.feature_card_authentication.card_register.phone_number

import app.forms.PhoneField
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cardregister.view.CepRegisterFlowView
import com.artech.eaplic.garnovel.R
import extensions.orFalse
import app.cardregister.phonenumber.PhoneNumberViewState
import app.userbar.Header
import app.permission.BasePermissionScreen
import base.KeyboardState
import base.ScreenStateHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.theme2.AppTheme
import app.ui3.ActionButton
import app.forms.FieldState

class PhoneNumberScreen : BasePermissionScreen<PhoneNumberViewModel>() {

    @Composable
    override fun renderBody() {
        // This screen has no extra content.
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Tracking happens on attach, so it fires each time the screen is attached to its host,
        // not on each recomposition.
        trackScreenView("register_phone_number")
    }

    @Composable
    override fun renderContent(viewModel: PhoneNumberViewModel) {
        RenderScreen(viewModel)
    }

    @Composable
    override fun createViewModel(): PhoneNumberViewModel {
        val viewModel = getViewModel<PhoneNumberViewModel>()
        // The navigation object is resolved lazily with this screen as its parameter; attaching it
        // before returning lets the view model navigate from the first action it handles.
        val navigation: CepRegisterFlowView by inject { parametersOf(this@PhoneNumberScreen) }
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    override fun onViewModelReady(viewModel: PhoneNumberViewModel) {
        // When the screen is not attached, context is null and the toolbar configuration is
        // skipped.
        context?.let {
            viewModel.handleAction(
                PhoneNumberAction.ConfigureFlowToolbar(
                    it,
                    statusViewModel,
                )
            )
        }
    }

    @Composable
    fun RenderScreen(
        viewModel: PhoneNumberViewModel,
    ) {
        val state = viewModel.state
        Column {
            // The top bar stays above the body and outside its scrolling column.
            RenderTopBar(state)

            RenderBody(state, viewModel::handleAction)

        }
    }

    @Composable
    private fun RenderTopBar(
        state: PhoneNumberViewState,
    ) {
        // The progress bar is always shown, while the close button is shown only when the state
        // asks for it.
        Header(
            title = state.toolbarTitle,
            progress = state.progressPercentage,
            subtitle = state.progressToolbarTitle,
            showProgress = true,
            showClose = state.showToolbarCloseButton,
            onBackClick = {
                trackButtonClick("register_phone_number", "back")
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onCloseClick = {
                trackButtonClick("register_phone_number", "close")
                state.toolbarCloseClick()
            }
        )
    }

    @Composable
    fun RenderForm(
        viewState: PhoneNumberViewState,
        action: (PhoneNumberAction) -> Unit,
        onInputNumberChanged: (String) -> Unit
    ) {
        // The illustration is hidden while the keyboard is open.
        AnimatedVisibility(
            visible = (keyboardState?.value?.let { it != KeyboardState.Opened }).orFalse()
        ) {
            PhoneNumberIllustration()
        }

        Spacer(modifier = Modifier.height(16.dp))

        val title: String = stringResource(R.string.phone_number_title)

        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.extraBold.title.copy(color = AppTheme.colors.primary.main)
        )

        // The default subtitle appears only when neither state subtitle has text; if either one
        // does, the state's text replaces it, below the field.
        if (viewState.subtitle.isEmpty() && viewState.subtitleAnnotated.isEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.phone_number_subtitle),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.regular.body.copy(color = AppTheme.colors.neutral.medium)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        PhoneField(
            modifier = Modifier.onFocusChanged {
                // Focus changes feed isInputTextFocused in the state, which controls the
                // instruction chip further down.
                action(PhoneNumberAction.ChangeIsTextFocused(it.isFocused))
            },
            value = viewState.phoneNumber,
            onValueChange = {
                onInputNumberChanged(it)
            },
            state = when {
                // Below 16 characters the field stays neutral and shows no error while typing. For
                // example, 15 characters gives Default even if validateNumberError is set.
                viewState.phoneNumber.length < 16 -> FieldState.Default
                // At 16 or more characters with no error the field shows Success; with an error it
                // shows Error with the error's message, or an empty message if there is none.
                viewState.validateNumberError == null -> FieldState.Success
                else -> FieldState.Error.apply {
                    message = viewState.validateNumberError?.message ?: ""
                }
            }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The instruction chip and its spacer are added only while the field has focus, so the
        // layout shifts when focus changes.
        if (viewState.isInputTextFocused) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(AppTheme.colors.primary.light)
                    .padding(horizontal = 8.dp)
            ) {
                Text(
                    text = stringResource(R.string.phone_number_instruction),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.extraBold.body.copy(color = AppTheme.colors.primary.main)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }

        if (viewState.subtitle.isNotEmpty()) {
            Text(
                text = viewState.subtitle,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.regular.body.copy(color = AppTheme.colors.neutral.medium)
            )
        }

        // This is checked separately from subtitle, so both messages can appear together.
        if (viewState.subtitleAnnotated.isNotEmpty()) {
            Text(
                text = viewState.subtitleAnnotated,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.regular.body.copy(color = AppTheme.colors.neutral.medium)
            )
        }
    }

    @Composable
    fun RenderContinueButton(
        viewState: PhoneNumberViewState,
        action: (PhoneNumberAction) -> Unit,
    ) {

        val continueTitle = stringResource(R.string.continue_button)

        ActionButton(
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
            text = continueTitle,
            enabled = viewState.phoneNumber.length == 16 && viewState.validateNumberError == null,
            onClick = {
                trackButtonClick("register_phone_number", "continue")
                action(PhoneNumberAction.GetValueFromSharedPreferences(this@PhoneNumberScreen))
            }
        )
    }

    @Composable
    fun RenderBodyContent(
        viewState: PhoneNumberViewState,
        action: (action: PhoneNumberAction) -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            // weight(1f) gives the form all space left over by the button, and the inner scroll
            // keeps the button reachable when the keyboard shrinks the screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // ResendCode (the number's validation) carries no number of its own, so it is
                // dispatched after ChangePhoneNumber to act on the value just typed.
                RenderForm(viewState, action) { phoneNumber ->
                    action(PhoneNumberAction.ChangePhoneNumber(phoneNumber))
                    // Both actions are sent for every keystroke, in this order.
                    action(PhoneNumberAction.ResendCode)
                }
            }

            RenderContinueButton(viewState, action)
        }
    }

    @Composable
    fun RenderBody(
        state: PhoneNumberViewState?,
        action: (action: PhoneNumberAction) -> Unit,
    ) {
        // State handling runs only for a real state, so a null state does not reach
        // ScreenStateHandler.
        state?.let { viewState ->
            ScreenStateHandler.HandleState(this, viewState)
        }

        // The form still renders on a null state, using a default PhoneNumberViewState.
        RenderBodyContent(state ?: PhoneNumberViewState(), action)
    }
}

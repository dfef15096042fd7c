/*
 * Renders the update-email fragment in Compose and turns user input into UpdateEmailAction values
 * for UpdateEmailViewModel. obtainViewModel gets the Koin view model and attaches navigation, and
 * onScreenStart dispatches ShowDialogAction. renderContent reads viewModel.state and passes it
 * down with a ViewActionDispatcher as the single action sink. renderState flattens the nullable
 * state into plain values, and renderLayout derives the validity and same-email flags.
 * renderEmailField turns text edits into ValidateEmail actions, while renderContinueButton turns a
 * tap into either ShowBottomSheet or GetValueFromSharedPreferences.
 */
package br.com.garnovel.feature_card.update_email

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import base.ScreenStateHandler
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.ViewModel
import card.callbacks.StatementView
import br.com.garnovel.feature_card.commom.fragment.BaseComposeFragment
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import extensions.orDefault
import app.forms.EmailField
import app.forms.FieldState
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import update_email.ui.UpdateEmailViewState
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class UpdateEmailScreen : BaseComposeFragment<UpdateEmailViewModel>() {

    @Composable
    override fun renderBody() {
        // Dismissing this dialog only records the back analytics event; no action reaches the view
        // model from here.
        ShowDialog(
            title = stringResource(id = R.string.email_register_toolbar_title),
            onDismiss = {
                trackEvent("update_email", "back")
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The screen view is tracked in onAttach, which runs before the fragment creates its view.
        trackScreenView("update_email")
    }

    @Composable
    override fun renderContent(viewModel: UpdateEmailViewModel) {
        // ViewActionDispatcher forwards every action to viewModel.dispatch, so the composables
        // below never hold the view model itself.
        return renderState(
            uiData = viewModel.state,
            action = ViewActionDispatcher(viewModel)
        )
    }

    /**
     * attachNavigation runs on every composition; the navigation is injected with this screen as
     * its parameter.
     */
    @Composable
    override fun obtainViewModel(): ViewModel {
        val updateEmailViewModel = koinViewModel<UpdateEmailViewModel>()
        // The Koin fragment inject receives this fragment through parametersOf, so the
        // StatementView is built for this screen.
        val navigation = inject<StatementView> {
            parametersOf(this@UpdateEmailScreen)
        }.value
        updateEmailViewModel.attachNavigation(navigation)
        return updateEmailViewModel
    }

    /**
     * Loads the user's current email and name.
     */
    override fun onScreenStart(viewModel: UpdateEmailViewModel) {
        viewModel.dispatch(UpdateEmailAction.ShowDialogAction)
    }

    @Composable
    fun renderContinueButton(
        emailValid: Boolean,
        isSameEmail: Boolean,
        action: (UpdateEmailAction) -> Unit
    ) {
        // The button is enabled only while emailValid is true. A tap records the continue event
        // first, then picks the action from isSameEmail.
        ActionButton(
            modifier = Modifier.padding(vertical = 24.dp),
            text = stringResource(id = R.string.continue_button),
            enabled = emailValid,
            onClick = {
                trackEvent("update_email", "continue")
                when {
                    // Re-entering the current email opens the bottom sheet instead of submitting.
                    isSameEmail -> {
                        // The sheet gets this fragment and a UseOtherEmailAction callback, whose
                        // invoke only records a same_email_dialog analytics event.
                        action(
                            UpdateEmailAction.ShowBottomSheet(
                                this,
                                UseOtherEmailAction(this)
                            )
                        )
                    }

                    else -> {
                        // A valid email that differs from the current one goes on through a new
                        // GetValueFromSharedPreferences action on each tap.
                        action(
                            UpdateEmailAction.GetValueFromSharedPreferences()
                        )
                    }
                }

            }
        )
    }

    @Composable
    private fun renderEmailField(
        email: String,
        error: Throwable?,
        sheetOpen: Boolean,
        emailChanged: (String) -> Unit
    ) {
        // Hidden while the bottom sheet is open
        AnimatedVisibility(visible = !sheetOpen) {
            Image(
                painter = painterResource(id = R.drawable.medium_neutral_mobile_email),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        val title = stringResource(id = R.string.email_register_title)
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.headline.extraBold.copy(
                color = LocalAppColors.current.neutral.darkest
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Keyed on emailChanged, so one TextChangeHandler is reused while the same callback is
        // passed and rebuilt when it changes.
        val onValueChange = remember(emailChanged) {
            TextChangeHandler(
                onChange = emailChanged
            )
        }
        // Blank input wins over any error. An empty field with an error still shows Default, while
        // non-blank text shows Success with no error and Error otherwise.
        val inputState = when {
            email.isBlank() -> {
                FieldState.Default
            }

            error == null -> {
                FieldState.Success
            }

            else -> {
                // apply sets message on FieldState.Error itself, which then becomes the field
                // state. A null error message becomes an empty string.
                FieldState.Error.apply { message = error.message ?: "" }
            }
        }
        EmailField(
            value = email,
            onValueChange = onValueChange,
            state = inputState,
            hint = stringResource(id = R.string.email_regisiter_input_text_hint)
        )
        Spacer(modifier = Modifier.height(16.dp))
        val checkboxText = stringResource(id = R.string.email_register_checkbox_text)
        val checkboxStyle = LocalAppTypography.current.body.regular.copy(
            color = LocalAppColors.current.neutral.dark
        )
        Text(
            text = checkboxText,
            modifier = Modifier.padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            style = checkboxStyle
        )
    }

    @Composable
    fun renderState(
        uiData: UpdateEmailViewState?,
        action: (UpdateEmailAction) -> Unit
    ) {
        uiData?.let {
            // The state handler runs only for non-null state. The layout below still renders with
            // empty defaults when the state is null.
            ScreenStateHandler.Render(this, it)
        }
        // With null state, email and currentEmail are empty and there is no error. The field is
        // then Default and the continue button disabled.
        val email = uiData?.inputEmail ?: ""
        val error = uiData?.emailError
        // sheetOpen is true only when bottomSheet exists and isAdded is true; a missing sheet
        // counts as closed and keeps the image visible.
        renderLayout(
            email = email,
            currentEmail = uiData?.currentEmail ?: "",
            error = error,
            sheetOpen = uiData?.bottomSheet?.isAdded == true,
            handler = action
        )
    }

    @Composable
    private fun renderLayout(
        email: String,
        currentEmail: String,
        error: Throwable?,
        sheetOpen: Boolean,
        handler: (UpdateEmailAction) -> Unit
    ) {
        // SpaceBetween keeps the continue button at the bottom. The inner column takes the
        // remaining height with weight(1f) and scrolls when content overflows.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Remembered per handler, so the adapter and the TextChangeHandler keyed on it
                // keep their identity across recompositions while the same handler is passed.
                val onEmailChanged = remember(handler) { EmailChangedAdapter(handler) }
                renderEmailField(email, error, sheetOpen, onEmailChanged)
            }
            // For example, "x" with a null error is valid, while a blank email or any non-null
            // error disables the button.
            val emailValid = error == null && email.isBlank().not()
            // This is an exact string comparison, so differences in case or surrounding spaces
            // count as a different email. Two empty strings match, but the button is disabled then
            // anyway.
            val isSameEmail = currentEmail == email
            renderContinueButton(
                emailValid = emailValid,
                isSameEmail = isSameEmail,
                action = handler
            )
        }
    }
}

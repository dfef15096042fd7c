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
import base.BottomSheetStatus
import base.ViewStateHandler
import br.com.garnovel.feature_card.commom.fragment.BaseComposeFragment
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import extensions.orDefault
import app.forms.EmailField
import inputs.InputState
import navigation.AccountViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import update_email.ui.UpdateEmailViewState
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

/**
 * Fragment that renders the update-email form from the view model state and tracks screen, back
 * and continue events.
 */
class UpdateEmailScreen : BaseComposeFragment<UpdateEmailViewModel>() {

    @Composable
    override fun renderBody() {
        ShowDialog(
            title = stringResource(id = R.string.email_register_toolbar_title),
            onBack = {
                trackEvent("update_email", "back")
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreen("update_email")
    }

    @Composable
    override fun renderWithViewModel(viewModel: UpdateEmailViewModel) {
        return renderState(
            uiData = viewModel.state,
            action = ViewActionDispatcher(viewModel)
        )
    }

    /**
     * bindNavigation runs on every read of this getter; the navigation view model is injected with
     * this screen as its parameter.
     */
    override val viewModel: UpdateEmailViewModel
        @Composable
        get() {
            val updateEmailViewModel = koinViewModel<UpdateEmailViewModel>()
            val navigation = inject<AccountViewModel> {
                parametersOf(this@UpdateEmailScreen)
            }.value
            updateEmailViewModel.bindNavigation(navigation)
            return updateEmailViewModel
        }

    override fun onScreenStart(viewModel: UpdateEmailViewModel) {
        viewModel.dispatch(UpdateEmailAction.Initial)
    }

    @Composable
    fun renderContinueButton(
        emailValid: Boolean,
        isSameEmail: Boolean,
        action: (UpdateEmailAction) -> Unit
    ) {
        ActionButton(
            modifier = Modifier.padding(vertical = 24.dp),
            text = stringResource(id = R.string.continue_button),
            enabled = emailValid,
            onClick = {
                trackEvent("update_email", "continue")
                when {
                    // Re-entering the current email opens a dialog instead of the bottom sheet.
                    isSameEmail -> {
                        action(
                            UpdateEmailAction.ShowDialog(
                                this,
                                UseOtherEmailAction(this)
                            )
                        )
                    }

                    else -> {
                        action(
                            UpdateEmailAction.ShowBottomSheet()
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
        emailChanged: (String) -> Unit
    ) {
        // Hidden while the bottom sheet is open
        val sheetVisible = bottomSheetState?.value?.let { it != BottomSheetStatus.Opened }
        AnimatedVisibility(visible = sheetVisible.orDefault()) {
            UpdateEmailIllustration()
        }
        Spacer(modifier = Modifier.height(24.dp))
        val title = stringResource(id = R.string.email_register_title)
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.headline.large.copy(
                color = LocalAppColors.current.neutral.darkest
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Keyed on the callback, so recompositions reuse one handler until the callback changes.
        val onValueChange = remember(emailChanged) {
            TextChangeHandler(
                onChange = emailChanged
            )
        }
        // Order matters: a blank field shows the default state even if an error is set, so an
        // empty input is never styled as an error.
        val inputState = when {
            email.isBlank() -> {
                InputState.Default
            }

            error == null -> {
                InputState.Valid
            }

            else -> {
                // A missing error message becomes an empty string.
                InputState.Error.apply { message = error.message ?: "" }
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
            color = LocalAppColors.current.gray.dark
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
        // The view state handler runs only for a non-null state, but the layout always renders,
        // with empty strings when the state is null.
        uiData?.let {
            ViewStateHandler.Render(this, it)
        }
        val email = uiData?.inputEmail ?: ""
        val error = uiData?.error
        renderLayout(
            email = email,
            currentEmail = uiData?.currentEmail ?: "",
            error = error,
            handler = action
        )
    }

    @Composable
    private fun renderLayout(
        email: String,
        currentEmail: String,
        error: Throwable?,
        handler: (UpdateEmailAction) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the scrolling content the leftover height, keeping the continue
            // button at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A new adapter is created only when the handler changes.
                val onEmailChanged = remember(handler) { EmailChangedAdapter(handler) }
                renderEmailField(email, error, onEmailChanged)
            }
            // Same rule as the field's valid state: no error and a non-blank email, otherwise the
            // button is disabled.
            val emailValid = error == null && email.isBlank().not()
            // Exact, case-sensitive string comparison; an empty current email only matches an
            // empty input, and the button is disabled then.
            val isSameEmail = currentEmail == email
            renderContinueButton(
                emailValid = emailValid,
                isSameEmail = isSameEmail,
                action = handler
            )
        }
    }
}

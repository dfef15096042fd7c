package br.com.garnovel.feature_card.card_password

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import base.KeyboardState
import br.com.garnovel.feature_card.commom.fragment.BaseComposeFragment
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import extensions.orFalse
import app.userbar.Header
import app.fragments.hideKeyboard
import app.layout.AppColumn
import app.userbar.BackButton
import navigation.CardNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.ui.textfield.OtpTextField
import otpstate.OtpFieldType
import otpstate.OtpState
import app.profile2.ProfileInformCardPasswordViewState
import app.profile2.TextChangeHandler
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

/**
 * Tela de informar a senha do cartão.
 */
class ProfileInformCardPasswordScreen : BaseComposeFragment<CardPasswordViewModel>() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackPages("card_password")
    }

    @Composable
    override fun obtainViewModel(): CardPasswordViewModel {
        // ViewModel resolvido pelo Koin, recebendo a navegação injetada
        val viewModel = koinViewModel<CardPasswordViewModel>()
        // Koin's inject is lazy, so navigation is resolved with this fragment as its parameter
        // when attachNavigation reads it. Because this function is composable, attachNavigation
        // can run on each recomposition.
        val navigation: CardNavigation by inject { parametersOf(this@ProfileInformCardPasswordScreen) }
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    override fun onScreenStart(viewModel: CardPasswordViewModel) {
        val state = viewModel.state

        // The biometric unlock is dispatched only when the biometric view model holds a non-null
        // guid. The guid is stored on the screen either way.
        val guid = getBiometricViewModel().data.value.data
        this.guid = guid
        guid?.let {
            viewModel.onAction(
                ProfileInformCardPasswordViewAction.UnlockBiometrics(this, it)
            )
        }

        viewModel.onAction(
            ProfileInformCardPasswordViewAction.activityForResult(this)
        )

        viewModel.onAction(
            ProfileInformCardPasswordViewAction.onBiometricsResult(this)
        )

        // A PIN already in the state when the screen starts is confirmed again right away. It
        // counts as a card password only for the passwordCard and unlockCard flows.
        if (state.pinText.isNotBlank()) {
            viewModel.onAction(
                ProfileInformCardPasswordViewAction.ConfirmPassword(
                    password = state.pinText,
                    isCardPassword = state.sourceFragment == "passwordCard" ||
                            state.sourceFragment == "unlockCard"
                )
            )
        }

        // Authenticate is dispatched last, after the biometric and result actions and any pending
        // confirmation.
        viewModel.onAction(ProfileInformCardPasswordViewAction.Authenticate)
    }

    @Composable
    override fun renderScreen() {
        // Sem conteúdo adicional nesta tela
    }

    @Composable
    override fun renderContent(viewModel: CardPasswordViewModel) {
        val state = viewModel.state
        Column {
            renderHeader(fragment = state.sourceFragment, onAction = viewModel::onAction)
            ScreenContent(state = state, action = viewModel::onAction)
        }
    }

    // =========================================================================
    // RENDER METHODS
    // =========================================================================

    @Composable
    fun renderHeader(
        fragment: String,
        onAction: (ProfileInformCardPasswordViewAction) -> Unit
    ) {
        // Any sourceFragment not listed falls to the generic dialog. ralviRix differs
        // from it only in the title.
        when (fragment) {
            "passwordCard", "unlockCard" -> {
                BackButton(onBackPressed = {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                })
            }

            "ralviRix" -> {
                ShowDialog(
                    title = stringResource(R.string.extract_premium_protect),
                    onBackPressed = { trackButtonClick("card_password", "back") }
                )
            }

            "inactiveCard" -> {
                // The inactiveCard flow shows full progress (100) with the back button off.
                // dueDate shows 30 with both back and close.
                Header(
                    title = stringResource(R.string.my_card_password_title),
                    progress = 100,
                    subtitle = stringResource(R.string.inactivate_card_onboarding_progress),
                    hasBack = false,
                    navigateToBackButton = {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        trackButtonClick("card_password", "back")
                    }
                )
            }

            "dueDate" -> {
                Header(
                    title = stringResource(R.string.profile_inform_password_toolbar_title),
                    progress = 30,
                    subtitle = stringResource(R.string.change_due_date_update),
                    hasBack = true,
                    navigateToBackButton = {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        trackButtonClick("card_password", "back")
                    },
                    navigateToCloseButton = {
                        trackButtonClick("card_password", "close")

                        onAction(ProfileInformCardPasswordViewAction.Dismiss)
                    }
                )
            }

            else -> {
                ShowDialog(
                    title = stringResource(R.string.profile_inform_password_toolbar_title),
                    onBackPressed = { trackButtonClick("card_password", "back") }
                )
            }
        }
    }

    @Composable
    fun ScreenContent(
        state: ProfileInformCardPasswordViewState?,
        action: (ProfileInformCardPasswordViewAction) -> Unit
    ) {
        val context = LocalContext.current
        // This runs in the composable body, so SetContext is dispatched again on every
        // recomposition of ScreenContent, not only once.
        action(ProfileInformCardPasswordViewAction.SetContext(context))

        if (state != null) {
            RenderState(state)
        }

        // With a null state, the column still renders with an empty PIN, so the button stays
        // disabled.
        val sourceFragment = state?.sourceFragment ?: ""
        val pinText = state?.pinText ?: ""
        val error = state?.error

        ContentColumn(sourceFragment, pinText, error, action)
    }

    @Composable
    fun ContentColumn(
        sourceFragment: String,
        pinText: String,
        error: Throwable?,
        onAction: (ProfileInformCardPasswordViewAction) -> Unit
    ) {
        AppColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HeaderText(fragment = sourceFragment)
            renderPinInput(pinText, error, onAction)
            // The button is enabled only with exactly 4 digits and no error. Despite its name,
            // requestWithError receives that enabled flag.
            renderContinueButton(pinText, pinText.length == 4 && error == null, onAction)
        }
    }

    @Composable
    fun HeaderText(fragment: String) {
        val title = stringResource(
            if (fragment == "passwordCard" || fragment == "unlockCard") {
                R.string.update_card_password_title
            } else {
                R.string.profile_inform_password_title
            }
        )

        Spacer(Modifier.height(16.dp))

        // Ícone visível enquanto o teclado não está aberto
        val isVisible = keyboardState?.value?.let { it != KeyboardState.Opened }
        AnimatedVisibility(visible = isVisible.orFalse()) {
            // The title doubles as the icon's content description.
            Icon(imageVector = Icons.Filled.Lock, contentDescription = title)
        }

        Spacer(Modifier.height(16.dp))

        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.heading.copy(
                color = LocalAppColors.current.primary.high
            )
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.access_password_description),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.regular.body.copy(
                color = LocalAppColors.current.neutral.high
            )
        )

        Spacer(Modifier.height(16.dp))
    }

    @Composable
    fun renderPinInput(
        pinText: String,
        error: Throwable?,
        onAction: (ProfileInformCardPasswordViewAction) -> Unit
    ) {
        val type = OtpFieldType.Password(0)

        // Com os 4 dígitos preenchidos, esconde o teclado ou mostra o erro recebido
        val errorMessage = when {
            pinText.length == 4 && error == null -> {
                // hideKeyboard is called from composition, so it runs on every recomposition while
                // the PIN has 4 digits and there is no error.
                hideKeyboard()
                OtpState.Success
            }
            pinText.length == 4 -> {
                // The error branch is reached only with a non-null error. A null message becomes
                // an empty string, and it is written onto OtpState.Error itself.
                OtpState.Error.apply { message = error?.message ?: "" }
            }
            else -> OtpState.Default
        }

        OtpTextField(
            textValue = pinText,
            onTextChange = remember(onAction) { TextChangeHandler(onAction) },
            error = errorMessage,
            type = type
        )

        Spacer(modifier = Modifier.height(48.dp))
    }

    @Composable
    fun renderContinueButton(
        pinText: String,
        requestWithError: Boolean = false,
        onAction: (ProfileInformCardPasswordViewAction) -> Unit
    ) {
        ActionButton(
            text = stringResource(R.string.continue_button),
            enabled = requestWithError,
            onClick = remember(this, pinText, onAction) { ContinueClickAction(this, pinText, onAction) }
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

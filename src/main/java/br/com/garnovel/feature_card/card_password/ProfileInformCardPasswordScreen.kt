/*
 * Lets the user type a four-digit card PIN on a Compose screen hosted in a fragment, with every
 * event sent to CardPasswordViewModel as a CardPasswordIntent. On start it passes the biometric
 * guid, the fragment arguments and a card-info bottom sheet request, confirms any PIN already in
 * state, then sets the flow name. Rendering reads the view model's state: updatePasswordFlow picks
 * the top bar and heading, while pinText and error drive the PIN field state and whether Continue
 * is enabled. Typing and the Continue tap go back through PasswordInputHandler and
 * ContinueClickAction, both built with the flow name and the onAction dispatcher.
 */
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
import card.callbacks.StatementView
import base.ScreenStateHandler
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.ui.textfield.OtpTextField
import pin.PinMask
import pin.PinState
import app.profile2.ProfileInformCardPasswordViewState
import app.profile2.TextChangeHandler
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

/**
 * Tela de informar a senha do cartão.
 */
class ProfileInformCardPasswordScreen : BaseComposeFragment<CardPasswordViewModel>() {

    /**
     * The guid of the biometric check made for this PIN; the card flows send it with the PIN.
     */
    var biometricGuid: String? = null

    /**
     * Each attach records a "card_password" screen view, after the superclass has attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView("card_password")
    }

    /**
     * Resolves the view model through Koin and hands it the navigation before returning it as a
     * plain ViewModel for the base class.
     */
    @Composable
    override fun obtainViewModel(): ViewModel {
        // ViewModel resolvido pelo Koin, recebendo a navegação injetada
        val viewModel = koinViewModel<CardPasswordViewModel>()
        // The lazy inject delegate is read on the next line, so the StatementView, built with this
        // fragment as its parameter, exists before attachNavigation receives it.
        val navigation: StatementView by inject { parametersOf(this@ProfileInformCardPasswordScreen) }
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    /**
     * The order of the intents below matters: the guid is dispatched before the arguments and the
     * bottom sheet, and a pending PIN is confirmed before the flow name is set.
     */
    override fun onScreenStart(viewModel: CardPasswordViewModel) {
        val state = viewModel.state

        // The guid is stored on the field even when null, which clears any earlier value;
        // GetBiometricGuid is sent only for a non-null guid.
        val guid = biometricViewModel.guidState.value.data
        this.biometricGuid = guid
        guid?.let {
            viewModel.onAction(
                CardPasswordIntent.GetBiometricGuid(it, this)
            )
        }

        viewModel.onAction(
            CardPasswordIntent.GetArguments(this)
        )

        viewModel.onAction(
            CardPasswordIntent.ShowCardInfoBottomSheet(this)
        )

        // A PIN already in the state when the screen starts (back from the biometric check) is
        // confirmed again right away; only the passwordCard and unlockCard flows send it.
        if (state.pinText.isNotBlank()) {
            // With no biometric guid, the confirmation is sent with the null guid turned into an
            // empty string.
            viewModel.onAction(
                CardPasswordIntent.ConfirmPassword(
                    screen = this,
                    biometricGuid = guid.orEmpty()
                )
            )
        }

        // The flow name is set last, after the arguments and any pending confirmation.
        viewModel.onAction(CardPasswordIntent.SetChangeAddressFlow)
    }

    @Composable
    override fun renderBody() {
        // Sem conteúdo adicional nesta tela
    }

    @Composable
    override fun renderContent(viewModel: CardPasswordViewModel) {
        // The state is read from the view model on each composition, so the top bar and content
        // always show the same state.
        val state = viewModel.state
        // The column puts the top bar above the content, and both send their events to
        // viewModel::onAction.
        Column {
            renderTopBar(fragment = state.updatePasswordFlow, onAction = viewModel::onAction)
            ScreenContent(state = state, action = viewModel::onAction)
        }
    }

    // =========================================================================
    // RENDER METHODS
    // =========================================================================

    @Composable
    fun renderTopBar(
        fragment: String,
        onAction: (CardPasswordIntent) -> Unit
    ) {
        // Any sourceFragment not listed falls to the generic dialog. ralviRix differs
        // from it only in the title.
        when (fragment) {
            "passwordCard", "unlockCard" -> {
                // Back is passed to the activity's back dispatcher; with no activity attached, the
                // safe calls make the press do nothing, and this branch records no click.
                BackButton(onPress = {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                })
            }

            "ralviRix" -> {
                ShowDialog(
                    title = stringResource(R.string.extract_premium_protect),
                    onDismiss = { trackButtonClick("card_password", "back") }
                )
            }

            "inactiveCard" -> {
                // The inactive-card header is built with both back and close hidden, and no close
                // handler is given.
                Header(
                    title = stringResource(R.string.my_card_password_title),
                    caption = stringResource(R.string.inactivate_card_onboarding_progress),
                    showBack = false,
                    showClose = false,
                    onBackClick = {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        trackButtonClick("card_password", "back")
                    }
                )
            }

            "dueDate" -> {
                // This is the only branch with a close action: it records the "close" click first
                // and then dispatches Dismiss to the view model.
                Header(
                    title = stringResource(R.string.profile_inform_password_toolbar_title),
                    caption = stringResource(R.string.change_due_date_update),
                    showBack = true,
                    onBackClick = {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        trackButtonClick("card_password", "back")
                    },
                    onCloseClick = {
                        trackButtonClick("card_password", "close")

                        onAction(CardPasswordIntent.Dismiss)
                    }
                )
            }

            else -> {
                // Any unlisted flow, including the empty string that a null state produces, shows
                // the generic dialog, whose dismiss records a "back" click.
                ShowDialog(
                    title = stringResource(R.string.profile_inform_password_toolbar_title),
                    onDismiss = { trackButtonClick("card_password", "back") }
                )
            }
        }
    }

    @Composable
    fun ScreenContent(
        state: ProfileInformCardPasswordViewState?,
        action: (CardPasswordIntent) -> Unit
    ) {
        val context = LocalContext.current
        // This runs in the composable body, so GetContext is dispatched again on every
        // recomposition of ScreenContent, not only once.
        action(CardPasswordIntent.GetContext(context))

        if (state != null) {
            // State handling runs only when there is a state. With a null state, nothing is
            // handled and the content below is drawn with defaults.
            ScreenStateHandler.HandleState(this, state)
        }

        // A null state becomes an empty flow, an empty PIN and no error, which gives the generic
        // heading, a PIN field in its default state and a disabled Continue button.
        val sourceFragment = state?.updatePasswordFlow ?: ""
        val pinText = state?.pinText ?: ""
        val error = state?.error

        ContentColumn(sourceFragment, pinText, error, action)
    }

    @Composable
    fun ContentColumn(
        sourceFragment: String,
        pinText: String,
        error: Throwable?,
        onAction: (CardPasswordIntent) -> Unit
    ) {
        AppColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HeaderText(fragment = sourceFragment)
            renderPinInput(sourceFragment, pinText, error, onAction)
            // Continue is enabled only when the PIN is exactly four characters long and there is
            // no error. For example, "123" gives false, "1234" with an error gives false, and
            // "1234" with no error gives true.
            renderContinueButton(sourceFragment, pinText.length == 4 && error == null, onAction)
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
            Icon(imageVector = Icons.Filled.Lock, contentDescription = title)
        }

        Spacer(Modifier.height(16.dp))

        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.heading.copy(
                color = LocalAppColors.current.primary.main
            )
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.access_password_description),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.regular.body.copy(
                color = LocalAppColors.current.neutral.gray2
            )
        )

        Spacer(Modifier.height(16.dp))
    }

    @Composable
    fun renderPinInput(
        eventType: String,
        pinText: String,
        error: Throwable?,
        onAction: (CardPasswordIntent) -> Unit
    ) {
        // Four digits, each hidden behind a mask character.
        val type = PinMask.Char(4)

        // Com os 4 dígitos preenchidos, esconde o teclado ou mostra o erro recebido
        val errorMessage = when {
            // For "1234" with no error, the keyboard is hidden during composition, so this runs
            // again on every recomposition while the full PIN is valid.
            pinText.length == 4 && error == null -> {
                hideKeyboard()
                PinState.Success
            }
            pinText.length == 4 -> {
                // For "1234" with an error, message is set on the PinState.Error value used here,
                // and a null message becomes an empty string. Shorter PINs fall to Default,
                // whatever the error.
                PinState.Error.apply { message = error?.message ?: "" }
            }
            else -> PinState.Default
        }

        OtpTextField(
            otpText = pinText,
            onOtpTextChange = remember(eventType, onAction) { TextChangeHandler(PasswordInputHandler(eventType, onAction)) },
            pinState = errorMessage,
            visibility = type
        )

        Spacer(modifier = Modifier.height(48.dp))
    }

    @Composable
    fun renderContinueButton(
        eventType: String,
        requestWithError: Boolean = false,
        onAction: (CardPasswordIntent) -> Unit
    ) {
        // The enabled value is the readiness flag from ContentColumn, true only for four digits
        // with no error, even though the parameter is named requestWithError.
        ActionButton(
            text = stringResource(R.string.continue_button),
            enabled = requestWithError,
            onClick = remember(this, eventType, onAction) { ContinueClickAction(this, eventType, onAction) }
        )
        // A 24dp spacer follows the button and ends the scrolling column.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

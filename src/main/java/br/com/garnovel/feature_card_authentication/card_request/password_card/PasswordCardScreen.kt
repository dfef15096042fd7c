/*
 * Renders the four-digit access password step of the card flow as a Compose screen built on a base
 * permission screen. The view model comes from Koin and is given navigation callbacks that are
 * injected with this screen as a parameter. Once the view model is ready, it is sent a dialog
 * action and then a bottom-sheet action. The body reads the view model's state, shows a progress
 * header only in the adapted card-request flow, and sends every user event back as a
 * PasswordCardAction through handleAction.
 */
package br.com.garnovel.feature_card_authentication.card_request.password_card

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.ui.textfield.OtpTextField
import app.ui3.PrimaryButton
import app.userbar.Header
import app.permission.BasePermissionScreen
import base.KeyboardState
import com.artech.eaplic.garnovel.R
import app.fragments.hideKeyboard
import pin.PinState
import pin.PinMask
import app.passwordcard.PasswordCardCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.passwordcard.PasswordCardViewState
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import extensions.orFalse
import extensions.orTrue

class PasswordCardScreen : BasePermissionScreen<PasswordCardViewModel>() {

    @Composable
    override fun renderBody() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The same screen name tags every button click tracked below, so analytics events from
        // this screen group together.
        trackScreenView("register_card_password")
    }

    @Composable
    override fun renderContent(viewModel: PasswordCardViewModel) {
        ScreenContent(viewModel)
    }

    @Composable
    override fun createViewModel(): ViewModel {
        // The callbacks are assigned inside apply, so the returned view model already carries its
        // navigation object.
        return koinViewModel<PasswordCardViewModel>().apply {
            navigation = this@PasswordCardScreen.inject<PasswordCardCallbacks> {
                parametersOf(this@PasswordCardScreen)
            }.value
        }
    }

    override fun onViewModelReady(viewModel: PasswordCardViewModel) {
        viewModel.run {
            // The dialog action is handled before the bottom-sheet action, and the screen itself
            // is passed so the bottom sheet has a host.
            handleAction(PasswordCardAction.ShowDialogAction)
            handleAction(PasswordCardAction.ShowBottomSheet(this@PasswordCardScreen))
        }
    }

    @Composable
    fun ScreenContent(viewModel: PasswordCardViewModel) {
        val viewState = viewModel.state
        Column {
            // The header with progress appears only in the adapted flow. That is also the only
            // case where CardRequestContent registers no empty BackHandler, so the header's back
            // click reaches normal back handling.
            if (viewState.isCardRequestAdapted) {
                Toolbar(onAction = viewModel::handleAction)
            }
            CardRequestContent(
                viewState = viewState,
                onAction = viewModel::handleAction
            )
        }
    }

    @Composable
    fun Toolbar(
        onAction: (PasswordCardAction) -> Unit
    ) {
        Header(
            title = stringResource(R.string.password_card_toolbar_title),
            progress = 80,
            subtitle = stringResource(R.string.requesting_garnovel_card),
            showProgress = true,
            onBackClick = {
                trackButtonClick("register_card_password", "back")
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onCloseClick = {
                trackButtonClick("register_card_password", "close")
                onAction(PasswordCardAction.CloseScreenAction)
            }
        )
    }

    @Composable
    fun ContinueButton(
        isCardRequest: Boolean,
        isEnabled: Boolean,
        onAction: (PasswordCardAction) -> Unit
    ) {
        PrimaryButton(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
            text = stringResource(R.string.continue_button),
            enabled = isEnabled,
            onClick = {
                trackButtonClick("register_card_password", "continue")
                if (isCardRequest) {
                    onAction(PasswordCardAction.LoadCardRequestAction)
                } else {
                    onAction(PasswordCardAction.RequestNewCardAction)
                }
            }
        )
    }

    @Composable
    fun PasswordInputSection(
        password: String,
        isCardRequest: Boolean,
        requestError: Throwable?,
        passwordError: Throwable?,
        onAction: (PasswordCardAction) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This weighted spacer and the one below split the free height equally, which centres
            // the title and field and leaves the button at the bottom.
            Spacer(Modifier.weight(1f))
            Title()
            PasswordField(
                password = password,
                isCardRequest = isCardRequest,
                passwordError = passwordError,
                onPasswordChange = { text ->
                    onAction(PasswordCardAction.ChangePinText(text))
                    if (text.length == 4) {
                        onAction(PasswordCardAction.ConfirmPasswordAction)
                    }
                }
            )
            Spacer(Modifier.weight(1f))
            ContinueButton(
                isCardRequest = isCardRequest,
                isEnabled = password.length == 4 && passwordError == null && requestError == null,
                onAction = onAction
            )
        }
    }

    @Composable
    fun PasswordField(
        password: String,
        isCardRequest: Boolean,
        passwordError: Throwable?,
        onPasswordChange: (String) -> Unit
    ) {
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(
                if (isCardRequest) R.string.access_password_description_card_request_adapted
                else R.string.access_password_description
            ),
            modifier = Modifier.padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.medium.copy(color = LocalAppColors.current.neutral.dark)
        )
        Spacer(Modifier.height(16.dp))
        // The four digits are masked.
        val fieldStyle = PinMask.Char(4)
        // The field status is recomputed on each recomposition from the length and the input
        // error. A complete pin with no error gives Success and hides the keyboard. A complete pin
        // with an error gives Error. Any shorter text, such as "12", gives Default.
        val status = if (password.length == 4) {
            if (passwordError == null) {
                hideKeyboard()
                PinState.Success
            } else {
                // The error status is a shared instance whose message is overwritten
                PinState.Error.apply { message = passwordError.message ?: "" }
            }
        } else {
            PinState.Default
        }
        // The second argument of the change callback is ignored; only the text is passed upward.
        OtpTextField(
            otpText = password,
            onOtpTextChange = { text, _ -> onPasswordChange(text) },
            pinState = status,
            visibility = fieldStyle
        )
    }

    @Composable
    fun Title() {
        Spacer(Modifier.height(40.dp))
        // Hidden while the keyboard is open
        AnimatedVisibility(
            visible = keyboardState?.value?.let { it != KeyboardState.Opened }.orTrue()
        ) {
            Icon(imageVector = Icons.Filled.Lock, contentDescription = null)
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.access_password_title),
            modifier = Modifier.padding(horizontal = 56.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title.large.copy(color = LocalAppColors.current.primary.main)
        )
    }

    @Composable
    fun CardRequestContent(
        viewState: PasswordCardViewState?,
        onAction: (PasswordCardAction) -> Unit
    ) {
        // Outside the card request flow the system back press is swallowed
        if (viewState != null && !viewState.isCardRequestAdapted) {
            BackHandler {}
        }
        // When the state is null, the pin is empty, the flow counts as not adapted and both errors
        // are null, so the field starts in Default and the button is disabled.
        PasswordInputSection(
            password = viewState?.pinText ?: "",
            isCardRequest = viewState?.isCardRequestAdapted.orFalse(),
            requestError = viewState?.error,
            passwordError = viewState?.inputError,
            onAction = onAction
        )
    }
}

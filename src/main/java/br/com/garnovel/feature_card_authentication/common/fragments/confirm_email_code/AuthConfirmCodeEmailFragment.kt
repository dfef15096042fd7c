package br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import base.BaseComposeFragment
import base.ResourceObserver
import codefield.CodeField
import codefieldstate.CodeFieldMode
import codefieldstate.CodeFieldState
import app.layout.AppColumn
import com.artech.eaplic.garnovel.R
import confirmemail.ConfirmEmailCodeViewModel
import coordinator.AuthCoordinator
import coordinator.AuthFlow
import dialog.InfoBottomSheetDialog
import extensions.orZero
import extensions.orFalse
import payment.error.ApiException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import outlinedbutton.OutlinedAppButton
import preferences.GetTemporaryGuidUseCase
import preferences.GetTimerUseCase
import preferences.SaveTimerUseCase
import primarybutton.PrimaryAppButton
import app.home.isLoading
import app.home.isSuccess
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import theme.boldFontFamily
import app.fragments.hideKeyboard
import utils.reset
import utils.showIn
import validatecode.ValidateCodeUseCase

class AuthConfirmCodeEmailFragment : BaseComposeFragment() {

    /**
     * This comes from the temporary guid or from the last resend response, whichever arrived last.
     * It is sent with the typed code on confirm and on navigation after success.
     */
    private var serverCode: String? = null
    /**
     * This is true only while the field holds 6 characters. It decides whether a validation result
     * is shown on the field and whether the continue button spins.
     */
    private var isCodeComplete = false
    private var isUpdatePassword = false
    private var infoDialog: InfoBottomSheetDialog? = null

    private val coordinator: AuthCoordinator by inject { parametersOf(this) }

    internal val viewModel: ConfirmEmailCodeViewModel by viewModel()

    /**
     * The dialog may still be showing when the view goes after state was saved; dismiss() would
     * throw then, so loss of its state is allowed. Clearing the field lets ResendCodeObserver
     * build a new dialog for the next view.
     */
    override fun onDestroyView() {
        infoDialog?.dismissAllowingStateLoss()
        infoDialog = null

        // The view model outlives the view, so its states are reset here. Otherwise the observers
        // in Screen could act on the last result again, such as navigating or showing the dialog,
        // when the view is recreated.
        viewModel.confirmEmailState.reset()
        viewModel.resendCodeState.reset()
        viewModel.validateCodeState.reset()
        viewModel.requestCodeState.reset()
        viewModel.savedTimerState.reset()
        viewModel.emailState.reset()
        viewModel.guidState.reset()

        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()

        // The timer value is in seconds, as ResendCountdown shows. It is stored in milliseconds,
        // so 45 s is saved as 45000.
        val storedTime = viewModel.timerState.value.data

        storedTime?.let {
            with(viewModel) {
                saveTimerUseCase.execute(
                    SaveTimerUseCase.Params(
                        timerInUse = (it * 1000),
                        key = "br.com.garnovel.CurrentEmailTimerTime"
                    ),
                    onFinish = ::onTimerSaved,
                    onTick = ::onTimerSaveFailed
                )
            }
        }
    }

    internal val loadingState = mutableStateOf(false)
    internal val updatePasswordState = mutableStateOf(true)
    /**
     * This is only assigned when 6 characters are typed, so confirm always sends the last complete
     * code.
     */
    internal var enteredCode = String()

    /**
     * This resends a code only when the confirm guid argument is present and the flow is one of
     * the five listed. Otherwise the click does nothing.
     */
    private fun observeEmailGuid(view: AuthConfirmCodeEmailFragment) =
        with(view.coordinator) {
            view.arguments?.getString("arg_confirm_email_guid")?.let { confirmEmailGuid ->
                AuthFlow.execute(
                    this,
                    onCreatePassword = { view.viewModel.resendCode(confirmEmailGuid) },
                    onForgotPassword = { view.viewModel.resendCode(confirmEmailGuid) },
                    onChangeDevice = { view.viewModel.resendCode(confirmEmailGuid) },
                    onChangeEmail = { view.viewModel.resendCode(confirmEmailGuid) },
                    onCardRegister = { view.viewModel.resendCode(confirmEmailGuid) }
                )
            }
        }

    @Composable
    override fun Screen() {
        // A missing argument reads as false.
        updatePasswordState.value = arguments?.getBoolean("arg_update_password").orFalse()
        viewModel.getTemporaryGuidUseCase.execute(
            GetTemporaryGuidUseCase.Params("br.com.garnovel.TemporaryGuid", true),
            viewModel::onTemporaryGuidLoaded,
            viewModel::onTemporaryGuidError
        )
        LoadSavedTimer()
        TemporaryGuidObserver()
        RequestCode()
        CodeValidation()
        // Only these flows clear the flag. TopBar sets it in the update password flow.
        AuthFlow.execute(
            coordinator,
            onCreatePassword = { isUpdatePassword = false },
            onChangeDevice = { isUpdatePassword = false },
            onCardRegister = { isUpdatePassword = false }
        )
        ValidationLoading()
    }

    @Composable
    override fun TopBar() {
        // These are the defaults for flows that AuthFlow.handle does not change below.
        var showSubtitle = true
        var title = stringResource(R.string.email_information_toolbar_title_default)
        var subtitle = stringResource(R.string.email_information_toolbar_progress_default)
        var progress = 40
        var onBackClick: () -> Unit = { coordinator.goBack() }
        AuthFlow.handle(
            coordinator,
            onCreatePassword = {
                showSubtitle = true
                subtitle = getString(R.string.create_digital_password)
            },
            onForgotPassword = { showSubtitle = false },
            onBlockedAccess = { showSubtitle = false },
            onUpdatePassword = {
                title = getString(R.string.confirm_your_email)
                subtitle = getString(R.string.update_password_subtitle)
                progress = 15
                onBackClick = { activity?.finish() }
                isUpdatePassword = true
            }
        )
        // When the subtitle is hidden (forgot password, blocked access), an empty string is
        // passed.
        DefaultTopBar(title, if (showSubtitle) subtitle else "", true, progress, onBackClick, showDivider = false)
    }

    @Composable
    fun CodeContent(
        onCodeChange: (String) -> Unit = {},
        state: CodeFieldState = CodeFieldState.Default,
        email: String?,
        isLoading: Boolean = false
    ) {
        // The typed code survives configuration changes.
        val code = rememberSaveable { mutableStateOf("") }
        var isUpdatePasswordFlow = false
        // The preview skips the coordinator, so it always shows the countdown variant.
        if (!LocalInspectionMode.current) {
            AuthFlow.handle(coordinator, onUpdatePassword = { isUpdatePasswordFlow = true })
        }
        AppColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .weight(1f, true),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Header(email)
                EmailCodeField(
                    code = code.value,
                    onCodeChange = { value ->
                        code.value = value
                        onCodeChange(value)
                    },
                    state = state
                )
                // In the update password flow, only a text button is shown, and its label turns
                // into "resend" at zero. Other flows show the countdown row plus an outlined
                // button.
                if (isUpdatePasswordFlow) ResendCodeButton() else ResendCountdown()
            }
            PrimaryAppButton(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                text = stringResource(R.string.continue_button),
                isLoading = isLoading,
                onClick = { viewModel.confirmEmail(serverCode, enteredCode) }
            )
        }
    }

    @Composable
    fun CodeValidation() {
        val onCodeChange: (String) -> Unit = { code ->
            // The code is validated as soon as all 6 digits are typed
            isCodeComplete = code.length == 6
            if (code.length == 6) {
                enteredCode = code
                viewModel.validateCodeUseCase.execute(
                    ValidateCodeUseCase.Params(code),
                    viewModel::onCodeValidated,
                    viewModel::onCodeValidationError
                )
            }
        }
        val fieldState = ResourceObserver.Observe(
            this,
            viewModel.validateCodeState.value,
            onSuccess = { if (isCodeComplete) CodeFieldState.Success else CodeFieldState.Default },
            onError = { error ->
                if (error is ApiException && error.code != "400") {
                    showError(error, null)
                }
                if (isCodeComplete) {
                    CodeFieldState.Error.apply { message = error?.message ?: "" }
                } else {
                    CodeFieldState.Default
                }
            },
            onLoading = { CodeFieldState.Default },
            showLoading = false
        ) ?: CodeFieldState.Default
        CodeContent(
            onCodeChange = onCodeChange,
            state = fieldState,
            email = arguments?.getString("arg_confirm_email_input"),
            isLoading = viewModel.validateCodeState.value.isLoading() and
                !viewModel.confirmEmailState.value.isSuccess() and isCodeComplete
        )
    }

    @Composable
    fun ValidationLoading() {
        // While validating, the keyboard is hidden and navigation is disabled so the code cannot
        // change mid-request.
        if (viewModel.validateCodeState.value.isLoading()) {
            Loading()
            hideKeyboard()
            coordinator.setNavigationEnabled(false, updatePasswordState.value)
        }
    }

    @Composable
    fun SavedTimerObserver() {
        ResourceObserver.Observe(
            this,
            viewModel.savedTimerState.value,
            onSuccess = { time -> viewModel.startTimer(if (time.orZero() > 0L) time else null) },
            onError = { viewModel.startTimer(null) }
        )
    }

    @Composable
    fun TemporaryGuidObserver() {
        ResourceObserver.Observe(
            this,
            viewModel.temporaryGuidState.value,
            onSuccess = { guid -> serverCode = guid }
        )
    }

    @Composable
    fun ResendCodeObserver() {
        if (viewModel.resendCodeState.value.isLoading()) {
            Loading()
        }
        ResourceObserver.Observe(
            this,
            viewModel.resendCodeState.value,
            onSuccess = { response ->
                serverCode = response?.serverCode
                viewModel.startTimer(null)
                if (infoDialog == null) {
                    infoDialog = InfoBottomSheetDialog.newInstance(
                        message = getString(R.string.informative_code_text_sent_via_email),
                        buttonText = getString(R.string.ok_button_text),
                        requestKey = "ok",
                        title = getString(R.string.code_sent_text),
                        onButtonClick = { infoDialog?.dismiss() }
                    )
                }
                infoDialog?.let { it.showIn(this@AuthConfirmCodeEmailFragment) }
            }
        )
    }

    @Composable
    fun RequestCode() {
        // The key never changes, so the code is requested once when this enters composition, not
        // on every recomposition. Only the five listed flows request one.
        LaunchedEffect(true) {
            AuthFlow.execute(
                coordinator,
                onCreatePassword = { viewModel.requestCode() },
                onForgotPassword = { viewModel.requestCode() },
                onChangeDevice = { viewModel.requestCode() },
                onChangeEmail = { viewModel.requestCode() },
                onCardRegister = { viewModel.requestCode() }
            )
        }
        ConfirmEmailObserver()
        ResendCodeObserver()
        SavedTimerObserver()
    }

    @Composable
    fun LoadSavedTimer() {
        LaunchedEffect(true) {
            // This is true when returning to a countdown already running. onStop saved the
            // remaining time under the same key.
            if (arguments?.getBoolean("getTimeSaved") == true) {
                viewModel.getTimerUseCase.execute(
                    GetTimerUseCase.Params("br.com.garnovel.CurrentEmailTimerTime"),
                    viewModel::onTimerLoaded,
                    viewModel::onTimerLoadError
                )
            } else {
                viewModel.startTimer(null)
            }
        }
    }

    @Composable
    fun ConfirmEmailObserver() {
        ResourceObserver.Observe(
            this,
            viewModel.confirmEmailState.value,
            onSuccess = { _ ->
                val code = serverCode
                val typedCode = enteredCode
                arguments?.getString("arg_confirm_email_guid")?.let { guid ->
                    AuthFlow.execute(
                        coordinator,
                        onCreatePassword = { coordinator.onEmailConfirmed(code, guid, typedCode) },
                        onForgotPassword = { coordinator.onEmailConfirmed(code, guid, typedCode) },
                        onChangeDevice = { coordinator.onEmailConfirmed(code, guid, typedCode) },
                        onChangeEmail = { coordinator.onEmailConfirmed(code, guid, typedCode) },
                        onCardRegister = { coordinator.onEmailConfirmed(code, guid, typedCode) }
                    )
                }
            },
            showLoading = false
        )
    }

    @Composable
    private fun EmailCodeField(
        code: String,
        onCodeChange: (String) -> Unit,
        state: CodeFieldState = CodeFieldState.Default
    ) {
        if (!isUpdatePassword) {
            Text(
                text = stringResource(R.string.confirm_email_user_email_instruction),
                modifier = Modifier.padding(top = 32.dp, bottom = 8.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.medium.copy(color = LocalAppColors.current.neutral.dark)
            )
        }
        CodeField(
            value = code,
            onValueChange = remember(onCodeChange) { { value, _ -> onCodeChange(value) } },
            state = state,
            mode = CodeFieldMode.Standard(0)
        )
    }

    @Composable
    private fun ResendCountdown() {
        // The preview shows a 60 s countdown.
        val seconds = if (LocalInspectionMode.current) {
            60
        } else {
            // A missing or non-positive time shows as 0, which enables resend.
            viewModel.timerState.value.data?.takeIf { it > 0 }.orZero()
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 48.dp, top = 16.dp, end = 48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(LocalAppColors.current.primary.light)
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_outline_chat),
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp),
                    colorFilter = ColorFilter.tint(LocalAppColors.current.neutral.dark)
                )
            }
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(fontFamily = boldFontFamily)) {
                        append(stringResource(R.string.confirm_email_resend_description_bold))
                    }
                    append(" " + stringResource(R.string.confirm_email_resend_description))
                    withStyle(SpanStyle(fontFamily = boldFontFamily)) {
                        append(stringResource(R.string.confirm_email_resend_countdown_bold, seconds))
                    }
                },
                modifier = Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
                textAlign = TextAlign.Start,
                style = LocalAppTypography.current.body.medium.copy(color = LocalAppColors.current.neutral.dark)
            )
        }
        OutlinedAppButton(
            text = stringResource(R.string.resend_code),
            modifier = Modifier.padding(top = 24.dp),
            onClick = { observeEmailGuid(this) },
            enabled = seconds == 0
        )
    }

    @Composable
    private fun ResendCodeButton() {
        val seconds = if (LocalInspectionMode.current) {
            60
        } else {
            viewModel.timerState.value.data?.takeIf { it > 0 }.orZero()
        }
        TextButton(
            onClick = { observeEmailGuid(this@AuthConfirmCodeEmailFragment) },
            modifier = Modifier.padding(top = 24.dp),
            enabled = seconds == 0
        ) {
            Text(
                text = if (seconds == 0) {
                    stringResource(R.string.resend_code)
                } else {
                    stringResource(R.string.confirm_email_resend_countdown_bold, seconds)
                }
            )
        }
    }

    @Composable
    private fun Header(email: String?) {
        val title = if (isUpdatePassword) {
            stringResource(R.string.confirm_email_code_title_update_password)
        } else {
            stringResource(R.string.confirm_email_code_title)
        }
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 48.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title.large.copy(color = LocalAppColors.current.primary.main)
        )
        // A blank or missing email hides the masked line.
        if (!email.isNullOrBlank()) {
            if (isUpdatePassword) {
                Text(
                    text = stringResource(
                        R.string.confirm_email_user_email_second_placeholder,
                        email.take(2),
                        email.substring(email.indexOf("@"), email.length.orZero())
                    ),
                    modifier = Modifier.padding(start = 32.dp, top = 40.dp, end = 32.dp, bottom = 24.dp),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.body.small.copy(color = LocalAppColors.current.neutral.dark)
                )
            } else {
                Text(
                    text = stringResource(
                        R.string.confirm_email_user_email_placeholder,
                        email.take(2),
                        email.substring(email.indexOf("@"), email.length)
                    ),
                    modifier = Modifier.padding(start = 32.dp, top = 8.dp, end = 32.dp),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.body.small.copy(color = LocalAppColors.current.neutral.dark)
                )
            }
        }
    }
}

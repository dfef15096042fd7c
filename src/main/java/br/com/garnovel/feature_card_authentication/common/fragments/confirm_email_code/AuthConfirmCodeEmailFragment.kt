/*
 * Runs the email-code step of the card authentication flows: a header, a six-digit code field, a
 * resend control with a countdown and a continue button. A full code is sent through
 * viewModel.sessionProvider, and success on the profile state makes ConfirmEmailObserver call
 * coordinator.openConfirmPassword. Per-flow lambdas passed to coordinator.setOptionalCallbacks set
 * the fragment's shared fields (isUpdatePassword, serverCode, enteredCode, isCodeComplete), which
 * the composables then read. The countdown is written to a long flag in onStop and read back on
 * the next creation when the "getTimeSaved" argument is true; otherwise it starts fresh.
 */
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
import app.permission.AuthCardFragment
import base.ResourceObserver
import app.ui.textfield.OtpTextField
import pin.PinMask
import pin.PinState
import app.layout.AppColumn
import com.artech.eaplic.garnovel.R
import app.verification.*
import navigation.AuthenticationCoordinator
import app.maintenance.MessageDialog
import extensions.orZero
import extensions.orFalse
import payment.error.ApiException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import secondarybutton.SecondaryButton
import app.payment.flow.StringFlagUseCase
import app.payment.flow.LongFlagUseCase
import app.payment.flow.SetLongFlagUseCase
import app.ui3.PrimaryButton
import app.userbar.Header
import app.userdata.UserFlow
import app.home.isLoading
import app.home.isSuccess
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import theme.boldFontFamily
import extensions.reset
import app.fragments.postSuccess
import extensions.showDialogOnce
import app.verification2.VerifyCodeUseCase

/**
 * Plain fields hold flow data read inside composables, so changing them does not by itself cause
 * recomposition; only loadingState and updatePasswordState are Compose state.
 */
class AuthConfirmCodeEmailFragment : AuthCardFragment() {

    /**
     * Guid that identifies the sent code, filled from the temporary-guid flag or from a resend
     * response; when null, verification falls back to the "arg_confirm_email_guid" argument.
     */
    private var serverCode: String? = null
    /**
     * True only while the field holds exactly six characters; it decides whether profile results
     * are shown as Success or Error on the field.
     */
    private var isCodeComplete = false
    /**
     * Set to true by the update-password branch in renderHeader and back to false by the access,
     * device-register and register branches in renderBody; it switches the title, email text and
     * instruction line.
     */
    private var isUpdatePassword = false
    /**
     * Created on the first successful resend and reused afterwards; dismissed and cleared in
     * onDestroyView.
     */
    internal var infoDialog: MessageDialog? = null

    private val coordinator: AuthenticationCoordinator by inject { parametersOf(this) }

    internal val viewModel: VerificationViewModel by viewModel()

    /**
     * Every view-model state is reset so that a stale success or error does not fire observers
     * again when a new view is created, for example a repeated navigation to the password step.
     */
    override fun onDestroyView() {
        infoDialog?.dismissAllowingStateLoss()
        infoDialog = null

        viewModel.getProfileState().reset()
        viewModel.getInfoState().reset()
        viewModel.getEnabledState().reset()
        viewModel.getUserState().reset()
        viewModel.getTimerState().reset()
        viewModel.keyState.value.reset()
        viewModel.codeState.value.reset()

        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()

        // Value the countdown currently shows; when it has no data, nothing is stored.
        val storedTime = viewModel.countdownState.value.value.data

        storedTime?.let {
            with(viewModel) {
                // The value is stored multiplied by 1000, so a countdown showing 45 is saved as
                // 45000 under the email timer key.
                infoRequestProvider.execute(
                    SetLongFlagUseCase.Params(
                        value = (it * 1000L),
                        key = "br.com.garnovel.CurrentEmailTimerTime"
                    ),
                    ActionErrorHandler(this),
                    ActionCompleteHandler(this)
                )
            }
        }
    }

    /**
     * Not read by any code in this class.
     */
    internal val loadingState = mutableStateOf(false)
    /**
     * Filled from "arg_update_password" at each renderBody and passed as the second argument of
     * openConfirmPassword.
     */
    internal val updatePasswordState = mutableStateOf(true)
    /**
     * Last complete code typed; the continue button sends it together with the guid.
     */
    internal var enteredCode = String()

    /**
     * Asks the view model for a new email code, with the guid from the arguments, in every flow
     * that has a branch; nothing happens when the argument is missing.
     */
    internal fun observeEmailGuid(view: AuthConfirmCodeEmailFragment) =
        with(view.coordinator) {
            view.arguments?.getString("arg_confirm_email_guid")?.let { confirmEmailGuid ->
                setOptionalCallbacks(
                    onCardAccess = { view.viewModel.requestInfo(confirmEmailGuid) },
                    onForgotRenraVo = { view.viewModel.requestInfo(confirmEmailGuid) },
                    onCardDeviceRegister = { view.viewModel.requestInfo(confirmEmailGuid) },
                    onMyAccountUpdatePassword = { view.viewModel.requestInfo(confirmEmailGuid) },
                    onCardRegister = { view.viewModel.requestInfo(confirmEmailGuid) }, default = {}
                )
            }
        }

    @Composable
    override fun renderBody() {
        // A missing argument gives false through orFalse.
        updatePasswordState.value = arguments?.getBoolean("arg_update_password").orFalse()
        // Loads the temporary guid flag; TemporaryGuidObserver copies its success value into
        // serverCode.
        viewModel.timerProvider.execute(
            StringFlagUseCase.Params("br.com.garnovel.TemporaryGuid", true),
            CodeErrorHandler(viewModel),
            CodeSuccessHandler(viewModel)
        )
        // The order matters: the saved timer and the guid must be requested before the observers
        // read their states.
        LoadSavedTimer()
        TemporaryGuidObserver()
        RequestCode()
        CodeValidation()
        // Resets the update-password mode for flows that renderHeader does not mark as update
        // password.
        coordinator.setOptionalCallbacks(
            onCardAccess = { isUpdatePassword = false },
            onCardDeviceRegister = { isUpdatePassword = false },
            onCardRegister = { isUpdatePassword = false }, default = {}
        )
        // Drawn last so the loading dialog sits above the body while verification runs.
        ValidationLoading()
    }

    @Composable
    override fun renderHeader() {
        // These are the defaults for flows that setOptionalCallbacks does not change below.
        var showSubtitle = true
        // Every flow starts from these values, and progress 40 is the header bar value unless
        // update password lowers it to 15.
        var title = stringResource(R.string.email_information_toolbar_title_default)
        var subtitle = stringResource(R.string.email_information_toolbar_progress_default)
        var progress = 40
        var onBackClick: () -> Unit = { activity?.onBackPressedDispatcher?.onBackPressed() }
        // The update-password branch also finishes the activity on back instead of popping, and
        // sets isUpdatePassword for the body.
        coordinator.setOptionalCallbacks(
            onCardAccess = {
                showSubtitle = true
                subtitle = getString(R.string.create_digital_password)
            },
            onForgotRenraVo = { showSubtitle = false },
            onMyAccountUpdatePassword = {
                title = getString(R.string.confirm_your_email)
                subtitle = getString(R.string.update_password_subtitle)
                progress = 15
                onBackClick = { activity?.finish() }
                isUpdatePassword = true
            }, default = {}
        )
        // An empty subtitle is passed rather than omitting it, so the forgot-password flow shows
        // the title alone.
        Header(title = title, subtitle = if (showSubtitle) subtitle else "", showClose = false, progress = progress, onBackClick = onBackClick)
    }

    @Composable
    fun CodeContent(
        onCodeChange: (String) -> Unit = {},
        state: PinState = PinState.Default,
        email: String?,
        isLoading: Boolean = false
    ) {
        // Kept across configuration changes, so the digits survive a rotation; the caller's
        // onCodeChange receives each value too.
        val code = rememberSaveable { mutableStateOf("") }
        // A local, not state: it is set during this composition by the coordinator callback and
        // read below in the same pass.
        var isUpdatePasswordFlow = false
        if (!LocalInspectionMode.current) {
            // Skipped in previews, where the coordinator is not available; previews therefore show
            // the countdown variant.
            coordinator.setOptionalCallbacks(onMyAccountUpdatePassword = { isUpdatePasswordFlow = true }, default = {})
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
                // The update-password flow shows a text-only resend button; other flows show the
                // chat icon, the description and a secondary button.
                if (isUpdatePasswordFlow) ResendCodeButton() else ResendCountdown()
            }
            // Disabled only while isLoading is true; it does not check that six digits were typed.
            PrimaryButton(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                text = stringResource(R.string.continue_button),
                enabled = !isLoading,
                onClick = { viewModel.verifyCode(serverCode ?: arguments?.getString("arg_confirm_email_guid").orEmpty(), enteredCode) }
            )
        }
    }

    @Composable
    fun CodeValidation() {
        // Any length other than six clears isCodeComplete, so deleting a digit returns the field
        // to Default on the next profile result.
        val onCodeChange: (String) -> Unit = { code ->
            // The code is validated as soon as all 6 digits are typed
            isCodeComplete = code.length == 6
            if (code.length == 6) {
                enteredCode = code
                // On success the enabled state is posted as true; errors go to
                // EnabledErrorHandler.
                viewModel.sessionProvider.execute(
                    VerifyCodeUseCase.CodeParams(code),
                    EnabledErrorHandler(viewModel),
                    { viewModel.getEnabledState().postSuccess(true) }
                )
            }
        }
        // Maps the profile result to the field's PinState; a null result from Observe gives
        // Default.
        val fieldState = ResourceObserver.Observe(
            this,
            viewModel.getProfileState().value,
            onSuccess = { if (isCodeComplete) PinState.Success else PinState.Default },
            onError = { error ->
                if (error is ApiException && error.statusCode != "400") {
                    // statusCode is compared as a string, so any ApiException whose code is not
                    // "400" also gets the general error sheet.
                    showError(error)
                }
                if (isCodeComplete) {
                    // The server's message is shown under the field, or an empty message when the
                    // error has none.
                    PinState.Error.apply { message = error?.message ?: "" }
                } else {
                    PinState.Default
                }
            },
            onLoading = { PinState.Default },
            showLoading = false,
            // Its onError shows the server's other errors itself (showError's sheet); a refused code (400) only under the field.
            showError = false
        ) ?: PinState.Default
        // The button is disabled while verification is loading, the profile is not yet successful
        // and the code is complete; `and` evaluates all three.
        CodeContent(
            onCodeChange = onCodeChange,
            state = fieldState,
            email = arguments?.getString("arg_confirm_email_input"),
            isLoading = viewModel.getEnabledState().value.isLoading() and
                !viewModel.getProfileState().value.isSuccess() and isCodeComplete
        )
    }

    @Composable
    fun ValidationLoading() {
        // The keyboard is hidden each time this branch composes while loading, so the dialog is
        // not covered.
        if (viewModel.getEnabledState().value.isLoading()) {
            renderLoadingDialog()
            hideKeyboard()
        }
    }

    @Composable
    fun SavedTimerObserver() {
        // A stored time of zero, negative or null restarts the countdown with null, as an error
        // does.
        ResourceObserver.Observe(
            this,
            viewModel.getTimerState().value,
            onSuccess = { time -> viewModel.startCountdown(if (time.orZero() > 0L) time else null) },
            onError = { viewModel.startCountdown(null) }
        )
    }

    @Composable
    fun TemporaryGuidObserver() {
        // Only success is handled; errors and loading leave serverCode unchanged.
        ResourceObserver.Observe(
            this,
            viewModel.codeState.value.value,
            onSuccess = { guid -> serverCode = guid }
        )
    }

    @Composable
    fun ResendCodeObserver() {
        // Loading dialog shown while a resend request is running.
        if (viewModel.getInfoState().value.isLoading()) {
            renderLoadingDialog()
        }
        // A successful resend replaces serverCode with the new guid and restarts the countdown, so
        // the next verification uses the latest code.
        ResourceObserver.Observe(
            this,
            viewModel.getInfoState().value,
            onSuccess = { response ->
                serverCode = response?.guid
                viewModel.startCountdown(null)
                if (infoDialog == null) {
                    infoDialog = MessageDialog.newInstance(
                        description = getString(R.string.informative_code_text_sent_via_email),
                        primaryButtonText = getString(R.string.ok_button_text),
                        title = getString(R.string.code_sent_text),
                        primaryAction = { infoDialog?.dismiss() }
                    )
                }
                infoDialog?.let { it.showDialogOnce(this@AuthConfirmCodeEmailFragment) }
            }
        )
    }

    @Composable
    fun RequestCode() {
        // The key `true` never changes, so the user flow starts once for this composition, not on
        // every recomposition.
        LaunchedEffect(true) {
            coordinator.setOptionalCallbacks(
                onCardAccess = { viewModel.startUserFlow(UserFlow.ACCESS) },
                onForgotRenraVo = { viewModel.startUserFlow(UserFlow.ACCESS) },
                onCardDeviceRegister = { viewModel.startUserFlow(UserFlow.ACCESS) },
                onMyAccountUpdatePassword = { viewModel.startUserFlow(UserFlow.ACCOUNT) },
                onCardRegister = { viewModel.startUserFlow(UserFlow.REGISTER_CARD) }, default = {}
            )
        }
        // These observers are called after the flow start so they watch the states it fills.
        ConfirmEmailObserver()
        ResendCodeObserver()
        SavedTimerObserver()
    }

    @Composable
    fun LoadSavedTimer() {
        LaunchedEffect(true) {
            // Only an explicit true reads the stored time; a missing argument starts a fresh
            // countdown.
            if (arguments?.getBoolean("getTimeSaved") == true) {
                viewModel.profileProvider.execute(
                    LongFlagUseCase.Params("br.com.garnovel.CurrentEmailTimerTime"),
                    CountdownErrorHandler(viewModel),
                    CountdownTickHandler(viewModel)
                )
            } else {
                viewModel.startCountdown(null)
            }
        }
    }

    @Composable
    fun ConfirmEmailObserver() {
        // On success every listed flow opens the confirm-password screen with false and the
        // current update-password flag; without the guid argument nothing opens.
        ResourceObserver.Observe(
            this,
            viewModel.getProfileState().value,
            onSuccess = { _ ->
                val code = serverCode
                val typedCode = enteredCode
                arguments?.getString("arg_confirm_email_guid")?.let { guid ->
                    coordinator.setOptionalCallbacks(
                        onCardAccess = { coordinator.openConfirmPassword(false, updatePasswordState.value) },
                        onForgotRenraVo = { coordinator.openConfirmPassword(false, updatePasswordState.value) },
                        onCardDeviceRegister = { coordinator.openConfirmPassword(false, updatePasswordState.value) },
                        onMyAccountUpdatePassword = { coordinator.openConfirmPassword(false, updatePasswordState.value) },
                        onCardRegister = { coordinator.openConfirmPassword(false, updatePasswordState.value) }, default = {}
                    )
                }
            },
            showLoading = false,
            // A refused code shows under the code's field (CodeValidation), not in a dialog.
            showError = false
        )
    }

    @Composable
    internal fun EmailCodeField(
        code: String,
        onCodeChange: (String) -> Unit,
        state: PinState = PinState.Default
    ) {
        // The instruction line is hidden in the update-password flow.
        if (!isUpdatePassword) {
            Text(
                text = stringResource(R.string.confirm_email_user_email_instruction),
                modifier = Modifier.padding(top = 32.dp, bottom = 8.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.medium.copy(color = LocalAppColors.current.neutral.dark)
            )
        }
        OtpTextField(
            otpText = code,
            onOtpTextChange = remember(onCodeChange) { { value, _ -> onCodeChange(value) } },
            pinState = state,
            visibility = PinMask.Default(6)
        )
    }

    @Composable
    private fun ResendCountdown() {
        // Previews show a fixed 60 seconds.
        val seconds = if (LocalInspectionMode.current) {
            60
        } else {
            // Null or non-positive values become 0, which enables the resend button.
            viewModel.countdownState.value.value.data?.takeIf { it > 0 }.orZero()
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
                    // A leading space separates the plain text from the bold part before it.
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
        // Enabled only when the countdown reaches 0; a click asks the view model for a new code.
        SecondaryButton(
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
            viewModel.countdownState.value.value.data?.takeIf { it > 0 }.orZero()
        }
        // Same countdown rule as ResendCountdown, in text form for the update-password flow.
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
    internal fun Header(email: String?) {
        // Reads the field set by renderHeader's update-password branch.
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
        // Null or blank email shows no address line.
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
                // Same shortening as above, with the other placeholder string and less top
                // padding.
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

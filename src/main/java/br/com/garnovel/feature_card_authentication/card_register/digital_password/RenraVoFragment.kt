/*
 * Runs the Compose screen in which the user types and confirms a new password, hosted in a
 * fragment. renderBody marks the flow on the view model, installs one observer per view-model
 * Resource state, and lays out the title, subtitle, two password fields, requirement rows and the
 * continue button. Each keystroke calls validatePassword or validateConfirmation, and the
 * resulting states colour the fields and rows and enable the button. The button starts the
 * view-model action that coordinator.onFlow selects, and the observers pass each successful result
 * to the coordinator, mostly through onFlowResult. onDestroyView clears those states so that a
 * rebuilt view does not react to old results.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import base.BaseComposeFragment
import base.KeyboardState
import base.closeScreen
import button.PrimaryButton
import com.artech.eaplic.garnovel.R
import app.forms.InputMode
import app.forms.PasswordField
import app.forms.RequirementRow
import app.forms.RequirementState
import extensions.reset
import app.userdata.UserFlow
import holder.StateHolder
import kotlinx.coroutines.launch
import model.DigitalPasswordEnum
import navigation.AuthenticationCoordinator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.home.Resource
import app.home.isSuccess
import spacer.VerticalSpacer
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import theme.boldFontFamily
import extensions.orFalse
import viewmodel.DigitalPasswordViewModel
import viewmodel.confirmationFieldState
import viewmodel.requirementsFieldState

class RenraVoFragment : BaseComposeFragment() {

    /**
     * Koin resolves this lazily on first access and passes the fragment itself as the
     * coordinator's parameter.
     */
    internal val coordinator: AuthenticationCoordinator by inject { parametersOf(this) }

    internal val viewModel: DigitalPasswordViewModel by viewModel()

    lateinit var buttonTitle: String
    var initialPassword: String = ""
    /**
     * The continue button's label depends on this: an empty value shows "continue", anything else
     * shows "conclude".
     */
    var renraVo: String = ""

    /**
     * These flags and the fields around them are plain properties, not Compose state, so changing
     * one after composition does not by itself cause a recomposition; they are only read the next
     * time the composables run.
     */
    var isCardRegistration: Boolean = false
    var isAccessFlow: Boolean = false
    var isAccountFlow: Boolean = false

    /**
     * When true, the toolbar back action and the system back gesture both call exitFlow, and the
     * close button is hidden in the last two toolbar slots.
     */
    var shouldExitOnBack: Boolean = false

    lateinit var stateHolder: StateHolder

    /**
     * This is snapshot state, so reading it inside observePasswordUpdate ties that composable to
     * its value.
     */
    private var isUpdatePassword by mutableStateOf(true)

    @Composable
    override fun renderBody() {
        // This is re-read from the arguments on every run of renderBody, and a missing bundle or
        // key gives false through orFalse. It is set before the observers run so
        // observePasswordUpdate passes the current value.
        isUpdatePassword = arguments?.getBoolean("arg_update_password").orFalse()
        initFlow()
        observeFlowData()
        observePasswordCreation()
        observeRenraVoRegistration()
        observeNextStep()
        observePasswordUpdate()
        renderColumnLayout()
    }

    @Composable
    override fun renderHeader() {
        renderDialogHost()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs once per attach, not on every recomposition, so the screen is reported one
        // time each time the fragment is attached.
        trackScreen("create_digital_password")
    }

    /**
     * Every state the observers read is cleared here. When the view is rebuilt from the back
     * stack, a leftover success would otherwise fire its HandleResource handler again, such as
     * goToNextStep. passwordState is not reset here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        with(viewModel) {
            registerRenraVoState.reset()
            createPasswordState.reset()
            confirmationState.reset()
            requirementsState.reset()
            flowDataState.reset()
            nextStepState.reset()
            updatePasswordState.reset()
        }
    }

    @Composable
    fun renderDialogHost() {

        // These locals start as defaults (empty title, step 0, back, close and step shown) and are
        // overwritten by whichever coordinator.onFlow block runs; a null slot keeps the defaults,
        // and renderToolbar reads them only after onFlow returns.
        var showBackButton = true
        var title = ""
        var subtitle = ""
        var step = 0
        var onClose: () -> Unit = {
            onClickButton("create_digital_password", "close")
        }
        var showClose = true
        var showStep = true

        coordinator.onFlow(
            {
                title = getString(R.string.digital_password)
                subtitle = getString(R.string.create_password_subtitle)
                step = 1
            },
            {
                title = getString(R.string.create_password_title)
                showBackButton = false
            },
            {
                title = getString(R.string.create_password_title)
                showBackButton = false
                showStep = false
            },
            {
                title = getString(R.string.create_your_password_title)
                showBackButton = false
            },
            null,
            null,
            null,
            {
                title = getString(R.string.create_your_password_title)
                subtitle = getString(R.string.create_password_subtitle)
                step = 1
                onClose = { coordinator.exitFlow() }
                // The close button is shown only when back does not already exit the flow, so the
                // same exit is not offered twice.
                showClose = !shouldExitOnBack
            },
            {
                title = getString(R.string.create_your_password_title)
                subtitle = getString(R.string.create_password_subtitle)
                step = 1
                onClose = { coordinator.exitFlow() }
                showClose = !shouldExitOnBack
            },
        )

        renderToolbar(
            title,
            subtitle,
            showBackButton,
            step,
            onClose,
            {
                // The back click is always logged; the flow exits only when shouldExitOnBack is
                // set, and otherwise nothing here acts beyond the log.
                onClickButton("create_digital_password", "back")
                if (shouldExitOnBack) {
                    coordinator.exitFlow()
                }
            },
            showStep,
            showClose,
        )

        if (shouldExitOnBack) {
            // The system back press is intercepted only while shouldExitOnBack is true, so in
            // every other case the default back behaviour is left unchanged.
            BackHandler {
                coordinator.exitFlow()
            }
        }
    }

    @Composable
    fun renderContinueButton() {

        // The label switches to "conclude" as soon as renraVo is non-empty.
        val button =
            if (renraVo.isEmpty()) {
                stringResource(R.string.continue_button)
            } else {
                stringResource(R.string.conclude)
            }

        // The button is enabled only when both states are successes. For example, a valid password
        // with a confirmation that does not match leaves it disabled. passwordState is not cleared
        // in onDestroyView.
        val enabled = viewModel.passwordState.value.isSuccess() and viewModel.confirmationState.value.isSuccess()

        // The click logs the event and then runs the view-model action for the current flow. The
        // action's outcome reaches the screen later through the matching observe method, not
        // through a return value.
        PrimaryButton(
            Modifier.padding(top = 32.dp, bottom = 24.dp),
            button,
            enabled,
            onClick = {
                onClickButton("create_digital_password", "continue")
                coordinator.onFlow(
                    { viewModel.registerRenraVo() },
                    { viewModel.register() },
                    { viewModel.register() },
                    null,
                    null,
                    null,
                    null,
                    { viewModel.createPassword() },
                    { viewModel.updatePassword() },
                )
            },
        )
    }

    @Composable
    fun renderColumnLayout() {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
        ) {
            // These states are read here, so their updates recompose the whole column, including
            // the button.
            renderPasswordSection(
                logicScope = viewModel.requirementsState.value,
                input = viewModel.passwordState.value,
            )

            // Pushes the button to the bottom of the screen
            Spacer(Modifier.weight(1f))

            renderContinueButton()
        }
    }

    @Composable
    fun renderPasswordSection(
        logicScope: Resource<List<DigitalPasswordEnum>>?,
        input: Resource<Boolean>?,
    ) {

        renderTitle()
        renderSubtitle()

        // The extra gap is added only for card registration and the access flow, not for the
        // account flow.
        if (isCardRegistration or isAccessFlow) {
            Spacer(Modifier.height(16.dp))
        }

        renderPasswordFields(
            logicScope = logicScope,
            input = input,
        )
    }

    @Composable
    fun renderPasswordFields(
        logicScope: Resource<List<DigitalPasswordEnum>>?,
        input: Resource<Boolean>?,
    ) {

        // rememberSaveable keeps the typed text and the focus flag across configuration changes.
        // isFocused is shared by both fields, and only its value decides when the requirements are
        // scrolled into view.
        var password by rememberSaveable { mutableStateOf("") }
        var confirmPassword by rememberSaveable { mutableStateOf("") }
        var isFocused by rememberSaveable { mutableStateOf(false) }

        // This runs on first composition and again whenever initialPassword changes, copying it
        // into both fields; with the default empty value both fields start blank.
        LaunchedEffect(initialPassword) {
            password = initialPassword
            confirmPassword = initialPassword
        }

        val placeholderNewPassword =
            if (isCardRegistration) {
                stringResource(R.string.create_password_new_password_hint)
            } else {
                stringResource(R.string.create_password_new_password_my_account_hint)
            }

        renderPasswordInput(
            modifier = Modifier.onFocusChanged { isFocused = it.isFocused },
            inputPassword = password,
            onInputPasswordChanged = {
                password = it
                if (confirmPassword.isNotEmpty()) {
                    // The confirmation is checked again against the edited password before the
                    // password itself is validated. For example, after "abc123"/"abc123" match,
                    // changing the first field to "abc124" turns the match off; without this call
                    // the old success would keep the button enabled.
                    viewModel.validateConfirmation(password, confirmPassword)
                }
                viewModel.validatePassword(it.trim())
            },
            logicScope = logicScope,
            state = InputMode.DEFAULT_MODE,
            placeholder = placeholderNewPassword,
        )

        VerticalSpacer(16)

        val placeholderConfirmPassword =
            if (isCardRegistration) {
                stringResource(R.string.create_password_confirm_new_password_hint)
            } else {
                null
            }

        renderPasswordInput(
            modifier = Modifier.onFocusChanged { isFocused = it.isFocused },
            inputPassword = confirmPassword,
            onInputPasswordChanged = {
                confirmPassword = it
                viewModel.validateConfirmation(password, it)
            },
            input = input,
            state = InputMode.CONFIRMATION_MODE,
            visible = viewModel.confirmationState.value.isSuccess(),
            placeholder = placeholderConfirmPassword,
        )

        VerticalSpacer(16)

        renderPasswordRequirements(
            password = password,
            logicScope = logicScope,
            input = isFocused,
        )
    }

    @Composable
    fun renderPasswordInput(
        modifier: Modifier = Modifier,
        inputPassword: String,
        onInputPasswordChanged: (String) -> Unit,
        logicScope: Resource<List<DigitalPasswordEnum>>? = null,
        input: Resource<Boolean>? = null,
        state: InputMode? = null,
        visible: Boolean? = true,
        placeholder: String? = null,
    ) {

        // The first field passes logicScope and gets the requirement-based state; the confirmation
        // field passes none and gets the match-based state. If requirementsState is still null,
        // the first field also takes the match branch, with a null input.
        val fieldState =
            if (logicScope == null) {
                confirmationFieldState(input, inputPassword)
            } else {
                requirementsFieldState(logicScope, inputPassword)
            }

        // A null or false visible skips the field entirely, and a null state falls back to
        // DEFAULT_MODE.
        if (visible == true) {
            PasswordField(
                modifier,
                inputPassword,
                { onInputPasswordChanged(it) },
                fieldState,
                state ?: InputMode.DEFAULT_MODE,
                placeholder,
            )
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderPasswordRequirements(
        password: String,
        logicScope: Resource<List<DigitalPasswordEnum>>?,
        input: Boolean,
    ) {

        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val coroutineScope = rememberCoroutineScope()

        Column(modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester)) {
            // Keeps the requirements visible while a field is focused or the keyboard opens
            LaunchedEffect(input) {
                coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
            }
            // The key is the boolean comparison, so the effect runs again on each open/closed
            // change of the keyboard, including when it closes.
            LaunchedEffect(keyboardState?.value == KeyboardState.Opened) {
                coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
            }

            RequirementRow(
                R.string.digital_password_feedback,
                if (password.trim().length >= 6) RequirementState.HAS_REQUIREMENT else RequirementState.DEFAULT,
            )
            // The letter and number rows depend only on the view model's list, not on the current
            // text; a null resource or null data leaves both rows at DEFAULT.
            RequirementRow(
                R.string.substring_one_letter,
                requirementStatus(logicScope?.data, DigitalPasswordEnum.DIGITAL_PASSWORD_LETTER),
            )
            RequirementRow(
                R.string.substring_one_number,
                requirementStatus(logicScope?.data, DigitalPasswordEnum.DIGITAL_PASSWORD_NUMBER),
            )
        }
    }

    @Composable
    fun renderSubtitle() {

        Row(modifier = Modifier.padding(bottom = 32.dp)) {
            val subtitle =
                if (isCardRegistration or isAccessFlow or isAccountFlow) {
                    buildAnnotatedString {
                        append(stringResource(R.string.create_password_subtitle))
                        withStyle(SpanStyle(fontFamily = boldFontFamily)) {
                            append(stringResource(R.string.create_password_subtitle_bold))
                        }
                    }
                } else {
                    buildAnnotatedString {
                        append(stringResource(R.string.digital_password))
                    }
                }

            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.medium.copy(color = LocalAppColors.current.neutral.dark),
            )
        }
    }

    @Composable
    fun renderTitle() {

        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 34.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            val title =
                if (isCardRegistration) {
                    stringResource(R.string.create_password_title)
                } else if (isAccessFlow or isAccountFlow) {
                    stringResource(R.string.create_your_password_title)
                } else {
                    stringResource(R.string.create_digital_password_title)
                }

            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title.large.copy(color = LocalAppColors.current.primary.main),
            )
        }
    }

    @Composable
    fun requirementStatus(
        requirements: List<DigitalPasswordEnum>?,
        renraVoEnum: DigitalPasswordEnum,
    ): RequirementState =
        if (requirements?.contains(renraVoEnum) == true) {
            RequirementState.HAS_REQUIREMENT
        } else {
            RequirementState.DEFAULT
        }

    @Composable
    fun initFlow() {
        // Only the first three and the last two slots set a flow; the four null slots leave the
        // view model's flow unchanged.
        coordinator.onFlow(
            { viewModel.setFlow(UserFlow.REGISTER_CARD, true) },
            { viewModel.setFlow(UserFlow.ACCESS, true) },
            { viewModel.setFlow(UserFlow.ACCESS, true) },
            null,
            null,
            null,
            null,
            { viewModel.setFlow(UserFlow.ACCOUNT, true) },
            { viewModel.setFlow(UserFlow.ACCOUNT, true) },
        )
    }

    @Composable
    fun observeNextStep() {
        // Any success advances the flow, whatever the current flow is. That is why nextStepState
        // is among the states reset in onDestroyView.
        HandleResource(
            viewModel.nextStepState.value,
            { coordinator.goToNextStep() },
        )
    }

    @Composable
    fun observeFlowData() {
        // The success handler receives the loaded data and forwards it to onFlowData only from the
        // third and last of the thirteen onFlowResult slots; every other slot ignores it.
        HandleResource(
            viewModel.flowDataState.value,
            { flowData ->
                coordinator.onFlowResult(
                    null,
                    null,
                    { coordinator.onFlowData(flowData) },
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    { coordinator.onFlowData(flowData) },
                )
            },
        )
    }

    @Composable
    fun observeRenraVoRegistration() {
        HandleResource(
            viewModel.registerRenraVoState.value,
            {
                // The loading indicator is hidden before navigating, and also in the second
                // handler, so it is dismissed on that path too. The fifth handler closes the
                // screen.
                hideLoading()
                coordinator.onFlowResult(
                    null,
                    { coordinator.goToNextStep() },
                    { coordinator.goToNextStep() },
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    { coordinator.goToNextStep() },
                )
            },
            { hideLoading() },
            null,
            null,
            { closeScreen() },
        )
    }

    @Composable
    fun observePasswordUpdate() {
        HandleResource(
            viewModel.updatePasswordState.value,
            { coordinator.onPasswordUpdated(isUpdatePassword) },
        )
    }

    @Composable
    fun observePasswordCreation() {
        HandleResource(
            viewModel.createPasswordState.value,
            {
                // After hiding the loading indicator, the flow advances only from slots three,
                // nine, ten and thirteen of onFlowResult; the other slots do nothing beyond that.
                // The second handler hides the indicator as well.
                hideLoading()
                coordinator.onFlowResult(
                    null,
                    null,
                    { coordinator.goToNextStep() },
                    null,
                    null,
                    null,
                    null,
                    null,
                    { coordinator.goToNextStep() },
                    { coordinator.goToNextStep() },
                    null,
                    null,
                    { coordinator.goToNextStep() },
                )
            },
            { hideLoading() },
        )
    }
}

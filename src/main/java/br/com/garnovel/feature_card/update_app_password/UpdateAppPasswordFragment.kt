/*
 * This screen lets the user change the app password. It keeps the old, new and confirmation texts
 * in Compose state, and every edit sends them to AccountViewModel for validation. Continue and a
 * successful biometric read both call loadAccount(false). When accountState succeeds,
 * RenderUserDataLoader builds ChangePasswordUseCase.Params and runs sessionStore, with
 * validationState set to loading first. RenderDialogState then shows a biometric sheet or the
 * success feedback once validationState succeeds. handledAccount holds the one account result
 * already sent, and onDestroyView resets the shared view-model states.
 */
package br.com.garnovel.feature_card.update_app_password

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_card.commom.fragment.BaseComposeWithBiometricFlux
import card.callbacks.MenuTarget
import card.callbacks.StatementView
import com.artech.eaplic.garnovel.R
import auth2.canUseBiometric
import app.fragments.clearState
import app.fragments.deviceName
import app.fragments.postLoading
import app.biometric.sheet.BiometricSheet
import app.fragments.showDialogOnce
import base.ResourceObserver
import app.onboarding.ChangePasswordUseCase
import app.home.Resource
import app.home.UpdateType
import app.home.isSuccess
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.account.AccountViewModel
import app.account.BiometricAuthStarter
import app.account.BottomSheetDismisser
import app.account.ErrorLogger
import app.account.MessageLogger
import app.account.UsernameChangedHandler
import app.account.ValidationErrorHandler
import app.account.PasswordScreenReloader
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.format.RenraVoEnum
import app.ui3.ActionButton
import app.forms.FieldState
import app.forms.PasswordField
import app.forms.RequirementRow
import app.forms.RequirementState

/**
 * The fragment inherits biometricViewModel, trackScreenView, trackButtonClick and ShowDialog from
 * BaseComposeWithBiometricFlux, and uses them together with its own AccountViewModel.
 */
class UpdateAppPasswordFragment : BaseComposeWithBiometricFlux() {

    internal val viewModel by viewModel<AccountViewModel>()
    /**
     * The fragment is passed as the injection parameter, and only showSuccessFeedback uses this
     * instance.
     */
    private val notifier: StatementView by inject { parametersOf(this) }
    /**
     * The sheet is built on the first validation success that allows biometrics, and later
     * successes reuse it.
     */
    internal var biometricSheet: BiometricSheet? = null
    /**
     * This is the account resource already turned into a change request. It is compared by
     * identity, so only a new Resource instance sends another request.
     */
    private var handledAccount: Resource<*>? = null

    /**
     * Backed by mutableStateOf, so each edit recomposes the fields and requirement rows that read
     * these texts.
     */
    private var oldPassword by mutableStateOf("")
    internal var newPassword by mutableStateOf("")
    private var confirmNewPassword by mutableStateOf("")

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Composable
    override fun renderBody() {
        // securityService runs again each time renderBody composes. Its handlers are built around
        // the view model.
        with(viewModel) {
            securityService.execute(
                onSuccess = MessageLogger(this),
                onError = ErrorLogger(this)
            )
        }

        // These observers react during composition to the current value of their view-model
        // states. RenderScreen draws the visible form.
        RenderUserField()
        RenderUserDataLoader()
        RenderDialogState()
        RenderSuccessState()
        RenderScreen()

        // The key is constant, so the screen view is tracked once when this enters composition,
        // not on every recomposition.
        LaunchedEffect(true) {
            trackScreenView("update_app_password")
        }
    }

    @Composable
    fun RenderScreen() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            // weight(1f) gives the header and fields all leftover height, which keeps the Continue
            // button at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    RenderHeader()
                }
                // Each callback stores the typed text before validating, so the checks see the new
                // value. An old-password edit reruns only the differs check. A new-password edit
                // reruns changePassword, the differs check and the match check. A confirmation
                // edit reruns changePassword and the match check.
                RenderPasswordFields(
                    onConfirmPasswordChanged = {
                        confirmNewPassword = it
                        viewModel.changePassword(newPassword)
                        viewModel.validateNewPassword(newPassword, confirmNewPassword)
                    },
                    onNewPasswordChanged = {
                        newPassword = it
                        viewModel.changePassword(newPassword)
                        viewModel.validateNewPasswordDiffers(newPassword, oldPassword)
                        viewModel.validateNewPassword(newPassword, confirmNewPassword)
                    },
                    onOldPasswordChanged = {
                        oldPassword = it
                        viewModel.validateNewPasswordDiffers(newPassword, oldPassword)
                    }
                )
            }
            RenderContinueButton()
        }
    }

    @Composable
    fun RenderHeader() {
        Text(
            text = stringResource(R.string.update_app_password_title),
            modifier = Modifier.padding(top = 48.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.heading.extraBold.copy(color = AppColorsLocal.LocalAppColors.current.primary.main)
        )
        Text(
            text = stringResource(R.string.update_app_password_description),
            modifier = Modifier.padding(16.dp, 8.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.body.regular.copy(color = AppColorsLocal.LocalAppColors.current.neutral.main)
        )
    }

    @Composable
    fun RenderPasswordFields(
        onConfirmPasswordChanged: (String) -> Unit,
        onNewPasswordChanged: (String) -> Unit,
        onOldPasswordChanged: (String) -> Unit
    ) {
        // The same rule list drives both the new-password Success threshold and the requirement
        // rows below.
        val rulesValidation = viewModel.pinListState.value

        PasswordField(
            modifier = Modifier.padding(top = 16.dp),
            value = oldPassword,
            onValueChange = { onOldPasswordChanged(it) },
            state = FieldState.Default,
            label = stringResource(R.string.update_app_password_old_password)
        )

        val newPasswordValue = newPassword
        // On success the field shows Success only when at least three rules are met. For example,
        // a list of two entries, or null data counted as 0, gives Default.
        val newPasswordStyle = viewModel.oldPasswordState.value.AddressUiState(
            onSuccess = {
                if ((rulesValidation.data?.size ?: 0) >= 3) FieldState.Success else FieldState.Default
            },
            onError = { error ->
                // Only flag the field once both passwords were typed
                if (oldPassword.isNotEmpty() && newPassword.isNotEmpty()) {
                    FieldState.Error.apply { message = error?.message ?: "" }
                } else {
                    FieldState.Default
                }
            },
            onLoading = { FieldState.Default }
        )
        // AddressUiState returns a nullable result, so Default fills in when the observer yields
        // nothing.
        PasswordField(
            modifier = Modifier.padding(top = 16.dp),
            value = newPasswordValue,
            onValueChange = { onNewPasswordChanged(it) },
            state = newPasswordStyle ?: FieldState.Default,
            label = stringResource(R.string.update_app_password_confirm_old_password)
        )

        // The confirmation field appears only while getStatusMessage is a success, which
        // askIsFormValid also requires.
        if (viewModel.getStatusMessage().value.isSuccess()) {
            val confirmPassword = confirmNewPassword
            // Once the confirmation text is non-empty, any error shows with its message, or an
            // empty message if the error is null.
            val confirmPasswordStyle = viewModel.newPasswordState.value.AddressUiState(
                onSuccess = { FieldState.Success },
                onError = { error ->
                    if (confirmNewPassword.isNotEmpty()) {
                        FieldState.Error.apply { message = error?.message ?: "" }
                    } else {
                        FieldState.Default
                    }
                },
                onLoading = { FieldState.Default }
            )
            PasswordField(
                modifier = Modifier.padding(top = 16.dp),
                value = confirmPassword,
                onValueChange = { onConfirmPasswordChanged(it) },
                state = confirmPasswordStyle ?: FieldState.Default,
                label = stringResource(R.string.update_app_password_new_confirm)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        RenderPasswordRules(rulesValidation)
    }

    @Composable
    fun RenderPasswordRules(rulesValidation: Resource<List<RenraVoEnum>>?) {
        // The digits row is checked only once the new password has at least six characters. A
        // five-character password gives DEFAULT even if the list holds DIGITAL_PASSWORD_DIGITS.
        RequirementRow(
            textId = R.string.digital_password_feedback,
            hasRequirement = if (newPassword.length >= 6) {
                rulesValidation?.data.getRequirementState(RenraVoEnum.DIGITAL_PASSWORD_DIGITS)
            } else {
                RequirementState.DEFAULT
            }
        )
        // The letter and number rows follow the rule list directly, whatever the password length.
        RequirementRow(
            textId = R.string.substring_one_letter,
            hasRequirement = rulesValidation?.data.getRequirementState(RenraVoEnum.DIGITAL_PASSWORD_LETTER)
        )
        RequirementRow(
            textId = R.string.substring_one_number,
            hasRequirement = rulesValidation?.data.getRequirementState(RenraVoEnum.DIGITAL_PASSWORD_NUMBER)
        )
    }

    @Composable
    fun RenderUserDataLoader() {
        // The change request depends on this state, and reaching a new success result is what
        // sends it.
        val account = viewModel.accountState.value
        account.AddressUiState(
            onSuccess = {
                // The change request goes out once per loaded account result, not on every recomposition.
                if (account === handledAccount) return@AddressUiState
                handledAccount = account
                val oldPass = oldPassword
                val newPass = newPassword

                with(viewModel) {
                    // Setting loading first means RenderDialogState sees no stale success from
                    // earlier while the request runs.
                    validationState.postLoading()

                    // The old password goes in as renraVo. The login is the loaded cpfCnpj
                    // and the device id is whatever deviceIdUseCase produced; either is sent as an
                    // empty string if absent.
                    sessionStore.execute(
                        params = ChangePasswordUseCase.Params(
                            newPassword = newPass,
                            cpf = accountState.value.data?.userData?.cpf.orEmpty(),
                            identifier = nameState.value.data.orEmpty(),
                            model = deviceName(),
                            currentPassword = oldPass
                        ),
                        onSuccess = UsernameChangedHandler(this),
                        onError = ValidationErrorHandler(this)
                    )
                }
            },
            onError = {
                Log.e(tag, getString(R.string.get_user_database_error), it)
            }
        )
    }

    @Composable
    fun RenderUserField() {
        // A successful biometric value becomes the old password and triggers loadAccount(false),
        // the same call that Continue uses to start the change.
        biometricViewModel.guidState.value.AddressUiState(
            onSuccess = {
                oldPassword = it
                viewModel.loadAccount(false)
            }
        )
    }

    @Composable
    fun RenderSuccessState() {
        // Any success of getSaveEnabledState shows the success feedback, whatever its value.
        viewModel.getSaveEnabledState().value.AddressUiState(
            onSuccess = { showSuccessFeedback() },
        )
    }

    @Composable
    fun RenderDialogState() {
        // On success it offers the biometric sheet when the device can use it, and otherwise shows
        // the success feedback. On error it resets the biometric value and the account, so the
        // next attempt starts from fresh results.
        viewModel.validationState.value.AddressUiState(
            onSuccess = {
                if (canUseBiometric()) {
                    // Each listener receives the fragment itself, and the sheet is wired only
                    // once.
                    if (biometricSheet == null) {
                        val jumpToLoginListener = BiometricAuthStarter(this@UpdateAppPasswordFragment)
                        val dismissListener = BottomSheetDismisser(this@UpdateAppPasswordFragment)
                        val appLoginListener = PasswordScreenReloader(this@UpdateAppPasswordFragment)

                        biometricSheet = BiometricSheet().apply {
                            onDismissCallback = dismissListener
                            onConfirmCallback = jumpToLoginListener
                            onJumpCallback = appLoginListener
                        }
                    }
                    biometricSheet?.showDialogOnce(this@UpdateAppPasswordFragment)
                } else {
                    showSuccessFeedback()
                }
            },
            onError = {
                biometricViewModel.guidState.clearState()
                viewModel.accountState.clearState()
            }
        )
    }

    @Composable
    private fun RenderContinueButton() {
        val continueString = stringResource(R.string.continue_button)
        // The enabled flag is computed at composition. onClick checks again against the current
        // states before it starts the request.
        val buttonEnabled = askIsFormValid()
        ActionButton(
            modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
            text = continueString,
            enabled = buttonEnabled,
            onClick = {
                trackButtonClick("update_app_password", "continue")
                if (askIsFormValid()) {
                    // A valid form reloads the account, which leads RenderUserDataLoader to send
                    // the change request.
                    viewModel.loadAccount(false)
                } else {
                    // An invalid form reruns the password checks so that their errors show in the
                    // fields.
                    viewModel.changePassword(newPassword)
                    viewModel.validateNewPassword(newPassword, confirmNewPassword)
                }
            }
        )
    }

    @Composable
    override fun renderHeader() {
        // The toolbar dialog's dismiss is tracked as the back action of this screen.
        ShowDialog(
            title = stringResource(R.string.update_app_password_toolbar_title),
            onDismiss = { trackButtonClick("update_app_password", "back") }
        )
    }

    /**
     * All three must succeed. newPasswordState comes from the match check, getStatusMessage also
     * gates the confirmation field, and oldPasswordState styles the new-password field.
     */
    private fun askIsFormValid(): Boolean {
        return viewModel.newPasswordState.value.isSuccess() &&
            viewModel.getStatusMessage().value.isSuccess() &&
            viewModel.oldPasswordState.value.isSuccess()
    }

    /**
     * Resets these states so that reopening the screen does not replay a previous dialog, account
     * or status result.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.validationState.clearState()
        viewModel.accountState.clearState()
        viewModel.nameState.clearState()
        viewModel.getStatusMessage().clearState()
    }

    /**
     * Opens the success target through the injected notifier, going to MY_ACCOUNT with the
     * PASSWORD_APP flow and isUnlockCard false.
     */
    internal fun showSuccessFeedback() {
        notifier.openMenuTarget(
            successTitle = getString(R.string.success_updated_app_password_title),
            successDrawable = R.drawable.medium_success_locker_mobile,
            successDescription = getString(R.string.success_updated_app_password_description),
            menuTarget = MenuTarget.MY_ACCOUNT,
            flow = UpdateType.PASSWORD_APP,
            isUnlockCard = false
        )
    }

    /**
     * A null list, or a list missing the rule, gives DEFAULT. Only a list that contains the rule
     * gives HAS_REQUIREMENT.
     */
    @Composable
    fun List<RenraVoEnum>?.getRequirementState(renraVoEnum: RenraVoEnum): RequirementState {
        return if (this?.contains(renraVoEnum) == true) {
            RequirementState.HAS_REQUIREMENT
        } else {
            RequirementState.DEFAULT
        }
    }

    /** Hands the resource to the handler of its status while composing (ResourceObserver), with no loading dialog. */
    @Composable
    fun <T, R> Resource<T>.AddressUiState(
        onSuccess: (T) -> R,
        onError: ((Throwable?) -> R)? = null,
        onLoading: (() -> R)? = null
    ): R? = ResourceObserver.Observe(this@UpdateAppPasswordFragment, this, { onSuccess(it as T) }, onError, onLoading, showLoading = false)
}

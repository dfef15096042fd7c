/*
 * Runs the account password screen: entering a password, biometric sign-in, and routing after a
 * successful login. renderBody starts a one-time effect that refreshes notification registration,
 * saves a notification URL and loads the register flow, then composes observers of the view
 * model's states. Submitting a password, by button or biometrics, goes through
 * viewModel.submitPassword, and handleLoginResult reacts to the resulting registeredState. The
 * same registeredState also drives the error shown under the password field. Typing a password and
 * leaving the view both reset registeredState to neutral.
 */
package br.com.garnovel.feature_my_account.access_account_password

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import com.artech.eaplic.garnovel.R
import auth2.canUseBiometric
import auth2.createAuthCallback
import auth2.createBiometricPrompt
import auth2.createPromptInfo
import app.fragments.navigateToNotificationTarget
import app.fragments.postNeutral
import base.ResourceObserver
import app.userdata.UserFlow
import app.userdata.StatusRequestModel
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateStatusUseCase
import app.userbar.Header
import app.home.isError
import app.permission.LocationPermissionFragment
import accountaccess.AccountRequestHandler
import accountaccess.CardSetupViewModel
import accountaccess.ErrorReporter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.components.ErrorMessageState
import app.login.LoginContent
import app.nav.callbacks.DialogCallbacks
import domain.codes.CodeType

class AccessMyAccountPasswordFragment : LocationPermissionFragment() {
    // Navigation callbacks, resolved with this fragment as parameter
    private val presenter: DialogCallbacks by inject { parametersOf(this) }
    internal val viewModel: CardSetupViewModel by viewModel()
    /**
     * Holds the latest text from onInputChanged and starts empty. It is only read when passed to
     * presenter.showPrompt, which happens only when there is no stored biometric password.
     */
    private var password: String = ""

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the login result when the view goes away, so the observers below do not act again
        // on an old success or error when the view is recreated.
        viewModel.registeredState.postNeutral()
    }

    @Composable
    override fun renderBody() {
        val context = LocalContext.current
        // The key is the constant true, so this block runs once when it enters composition, not on
        // every recomposition.
        LaunchedEffect(true) {

            viewModel.notificationBridge.refreshRegistration(context)
            // The URL is saved and presenter.onPause called only when the callback gets a
            // non-null, non-blank value.
            viewModel.notificationBridge.requestToken(context) { url ->
                if (!url.isNullOrBlank()) {
                    viewModel.settingsStore.putString("br.com.garnovel.InApNotificationUrl", url)
                    presenter.onPause()
                }
            }
            viewModel.getRegisterFlowUseCase.execute(
                GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, true),
                onSuccess = AccountRequestHandler(viewModel),
                onError = ErrorReporter(viewModel)
            )
        }
        // Each call below registers a state observer during composition. renderPasswordField is
        // last and draws the actual input.
        handleLoginResult()
        bindBiometricPrompt()
        observeNavigation()
        renderPasswordField()
    }

    @Composable
    override fun renderHeader() {
        // The permission check of LocationPermissionFragment runs first.
        super.renderHeader()
        // In a preview canAccess is always true. Otherwise it needs both an active card and the
        // already-logged-in flag. Example: active card with the flag unset gives false, so the
        // title shows the app_password string and close calls onSkip.
        val canAccess = (LocalInspectionMode.current) ||
                (viewModel.isCardActive().and(
                    viewModel.settingsStore.getBoolean(
                        "br.com.garnovel.HAS_ALREADY_LOGGED_IN", false
                    ) == true
                ))
        val title = if (canAccess) "" else stringResource(R.string.app_password)
        Header(
            title = title,
            showBack = false,
            onCloseClick = {
                if (canAccess) viewModel.removeCard() else presenter.onSkip()
            }
        )
        // Back always calls onSkip; when access is possible, removeCard runs first.
        BackHandler(onBack = {
            if (canAccess) viewModel.removeCard()
            presenter.onSkip()
        }
        )
    }
    @Composable
    fun observeNavigation() {
        // On success of the close event, the presenter submits. Loading and error use the
        // observer's defaults.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.closeEvent.value.value,
            onSuccess = { presenter.onSubmit() }
        )
    }

    @Composable
    fun handleLoginResult() {
        // The success value is the Boolean changePassword, and null counts as false. Loading and
        // errors are not shown by this observer; renderPasswordField handles errors.
        ResourceObserver.Observe(screen = this, resource = viewModel.registeredState.value, onSuccess = { changePassword: Boolean? ->
            viewModel.settingsStore.putBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", true)
            val user = viewModel.cardState.value.data
            val code = user?.userData?.userSituation

            if (code == CodeType.SA) {
                // Bundle.getInt gives 0 for a missing key, so takeIf drops both a missing and a
                // non-positive id. The status update and the flag run only for a positive id.
                arguments?.getInt(
                    "argSolicitationId"
                )
                    ?.takeIf { it > 0 }
                    ?.let {
                        viewModel.updateStatusUseCase.execute(
                            UpdateStatusUseCase.Params(
                                StatusRequestModel(it, "", viewModel.getCardNumber())
                            )
                        )
                        viewModel.setFlagValueUseCase.execute(true)
                    }
            }
            val canBiometryUSe = (viewModel.passwordState.value.data == null).and(
                    canUseBiometric()
                )
            if (canBiometryUSe) {
                // Offers biometric enrolment only when no password is stored for biometrics and
                // the device can use it. The last typed password is handed along.
                presenter.showPrompt(viewModel.getCardNumber(), password, changePassword == true)
            } else if (changePassword == true) {
                val notificationDataModel = viewModel.notificationData
                // The condition below reduces to "notificationData is non-null and its
                // destinationUri is not 0". Example: null gives false; destinationUri 0 gives
                // (true and true).not() = false; destinationUri 5 gives true.
                val navigationActivity = (notificationDataModel != null)
                if (navigationActivity.and( notificationDataModel?.destinationUri == 0)
                    .not().and(navigationActivity)
                ) {
                    viewModel.notificationData?.let {
                        navigateToNotificationTarget(it, this@AccessMyAccountPasswordFragment)
                        viewModel.observeUsersUseCase.execute()
                    }
                } else {
                    // Passes the user situation code and true if the app news or the account
                    // onboarding flag was seen. Either flag alone is enough.
                    presenter.setSelected(
                        code, (viewModel.settingsStore.getBoolean(
                            key = "br.com.garnovel.HasSeenAppNews",
                            defaultValue = false
                        ) == true)
                            .or(
                                viewModel.settingsStore.getBoolean(
                                    key = "br.com.garnovel.HasSeenAccountOnboarding",
                                    defaultValue = false
                                ) == true

                            )
                    )
                }

            } else {
                // Reached when changePassword is false or null and no biometric prompt was
                // offered.
                presenter.onReject()
            }
        }, showLoading = false, showError = false)
    }

    @Composable
    fun bindBiometricPrompt() {
        // A non-blank stored password on a biometric-capable device opens the prompt as soon as
        // the state succeeds. A null prompt from createBiometricPrompt skips authentication
        // silently.
        ResourceObserver.Observe(screen = this, resource = viewModel.passwordState.value, onSuccess = { storedPassword: String? ->
            if (!storedPassword.isNullOrBlank()) {
                if (canUseBiometric()) {
                    // A recognised fingerprint or face signs in with the password stored for
                    // biometric access.
                    val authCallback = createAuthCallback { _ -> viewModel.submitPassword(storedPassword) }
                    createBiometricPrompt(authCallback)?.authenticate(
                        createPromptInfo(requireContext())
                    )
                }
            }
        }, showError = false)
    }
    @Composable
    fun renderPasswordField() {
        // Same rule as canAccess in renderHeader, but without the preview exception.
        val hasPrompt = viewModel.isCardActive().and(
            viewModel.settingsStore.getBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", false) == true
        )


        // Maps success to the default state and failure to an error with the exception's message.
        // If Observe returns null, the default state is used.
        val generalError = ResourceObserver.Observe<Boolean, ErrorMessageState>(
            screen = this,
            resource = viewModel.registeredState.value,
            onSuccess = IdleStateMapper,
            onError = ErrorStateMapper,
            showLoading = false,
            showError = false
        )

        LoginContent(
            showRenraVo = hasPrompt,
            cpf = viewModel.getCardNumber(),
            state = generalError ?: ErrorMessageState.Default,
            onInputChanged = { typed: String ->
                password = typed
                if (viewModel.registeredState.value.isError()){
                    // Only an error state is cleared, so the message disappears once the user
                    // edits the field.
                    viewModel.registeredState.postNeutral()
                }
            },
            onEnterOtherAccountPress = {
                viewModel.removeCard()
            },
            onForgotPasswordPress = {
                presenter.onFinish()
            },
            onLoginPress = { typed: String ->
                viewModel.submitPassword(typed)
            }

        )
    }

}

/**
 * Returns ErrorMessageState.Default each time it is invoked.
 */
object DefaultStateFactory : () -> ErrorMessageState {
    override fun invoke(): ErrorMessageState {
        return ErrorMessageState.Default
    }
}

/**
 * Ignores the Boolean, so any successful login clears the error display.
 */
object IdleStateMapper : (Boolean?) -> ErrorMessageState {
    override fun invoke(state: Boolean?): ErrorMessageState {
        return ErrorMessageState.Default
    }
}

object ErrorStateMapper : (Throwable?) -> ErrorMessageState {
    /**
     * Uses the throwable's message, or an empty string when the throwable or its message is null.
     */
    override fun invoke(state: Throwable?): ErrorMessageState = ErrorMessageState.Error.apply {
        message = state?.message ?: ""
    }
}

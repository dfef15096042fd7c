/*
 * Drives a card-access password screen through the Compose render hooks that
 * LocationPermissionFragment overrides. renderHeader works out the cpf from customer state or from
 * the "cpf_approved" argument, registers four ResourceObserver watchers on LoginViewModel states,
 * then draws the password field. Login, card and login-state outcomes are routed through
 * accessViewModel, cast to PasswordView or CepRegisterFlowView. The HAS_ALREADY_LOGGED_IN
 * preference, written after those outcomes, decides on later visits whether a flagged user gets
 * the abort header and the showRenraVo flag. onDestroyView calls postNeutral on five of the view
 * model's states.
 */
package br.com.garnovel.feature_card_authentication.card_access.password_information

import app.cardregister.view.CepRegisterFlowView
import app.cardregister.view.PasswordView
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import base.KeyboardState
import base.ResourceObserver
import app.permission.LocationPermissionFragment
import auth2.canUseBiometric
import auth2.createAuthCallback
import auth2.createBiometricPrompt
import auth2.createPromptInfo
import app.cardregister.view.CepRegisterView
import domain.codes.CodeType
import com.artech.eaplic.garnovel.R
import app.components.ErrorMessageState
import extensions.orFalse
import app.fragments.DeepLinkNavigator
import app.fragments.postNeutral
import app.login2.BiometricAuthCallback
import app.login2.ClearResultState
import app.login2.ContinueAccessAction
import app.login2.DefaultErrorStateProvider
import app.login2.DefaultStateProvider
import app.login2.ForgotPasswordAction
import app.login2.LoadingStateHandler
import app.login2.LoginViewModel
import app.login2.PasswordInputListener
import app.login2.PasswordSubmitAction
import app.login2.ShowApiResult
import app.login2.ShowCardStateError
import app.login2.ShowResultStateError
import app.login2.ShowViewModelError
import app.login2.ThrowableMessageMapper
import app.onboarding.UpdateStatusUseCase
import app.onboarding.UpdateUserUseCase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.home.Resource
import app.login.LoginContent
import app.userbar.Header
import app.userdata.StatusRequestModel
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel

/**
 * Because the watchers are registered inside composables, they run again on every recomposition of
 * the header.
 */
class AccessInformPasswordFragment : LocationPermissionFragment() {

    val viewModel: LoginViewModel by viewModel()

    /**
     * Set on each renderHeader pass, either from customer state or from the "cpf_approved"
     * argument; it stays null when neither has a value.
     */
    var cpf: String? = null
    /**
     * Handed to openEnableBiometric when enabling biometrics is offered after a successful login.
     */
    var password: String = ""
    /**
     * One-shot guard: it is cleared after the first biometric prompt, so recompositions while
     * messageState still holds a message do not open the prompt again.
     */
    var biometricPromptPending = true

    @Composable
    override fun renderHeader() {
        super.renderHeader()

        val cpfData =
            viewModel.customerState.value
                .data
                ?.userData
                ?.cpf

        val isFlagged =
            viewModel.customerState.value
                .data
                ?.userData
                ?.isFlagged.orFalse()

        // True only for a flagged user whose preference was stored by an earlier login outcome; an
        // unflagged user gets false whatever the preference holds.
        val hasLoggedIn =
            if (isFlagged) {
                viewModel.preferences.getBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", false) == true
            } else {
                false
            }

        // True for every status other than NEUTRAL.
        val isLoading = viewModel.customerState.value?.status != Resource.Status2.NEUTRAL

        // With no cpf in state and a non-neutral status, the argument cpf is used and pushed into
        // the user model under the ACCESS flow; if the argument is absent too, cpf keeps its
        // previous value.
        if (cpfData.isNullOrBlank() && isLoading) {
            arguments?.getString("cpf_approved")?.let { cpfArg ->
                cpf = cpfArg
                viewModel.featureFlags.execute(
                    UpdateUserUseCase.Params(
                        UserModel(
                            UserFlow.ACCESS,
                            UserDataModel(cpf = cpfArg)
                        )
                    )
                )
            }
        } else {
            cpf = cpfData
        }

        // The watchers are registered before the field is drawn; a null cpf reaches the field as
        // an empty string.
        renderContent()
        renderPasswordField(cpf.orEmpty(), hasLoggedIn)
    }

    @Composable
    override fun renderBody() {
        // Previews always get the abort flow.
        val canUseAbortFlow =
            if (LocalInspectionMode.current) {
                true
            } else {
                val cpfData =
                    viewModel.customerState.value.data?.userData
                val isApproved = cpfData?.isFlagged.orFalse()

                if (isApproved) {
                    viewModel.preferences.getBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", false) == true
                } else {
                    false
                }
            }

        // onBackClick picks one of two lambdas by canUseAbortFlow and invokes it at once.
        Header(
            title = if (canUseAbortFlow) "" else stringResource(R.string.app_password),
            onBackClick = {
                (if (canUseAbortFlow) {
                    { (accessViewModel as PasswordView).close() }
                } else {
                    { (accessViewModel as CepRegisterFlowView).navigateBack() }
                })()
            }
        )

        // System back always closes through PasswordView, whichever flow the header button uses.
        BackHandler(
            onBack = {
                (accessViewModel as PasswordView).close()
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        trackScreenView("password_card_access")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Puts each watched state back to neutral, so a view created again does not start from the
        // previous results.
        with(viewModel) {
            accountState.postNeutral()
            messageState.postNeutral()
            cardState.postNeutral()
            pendingState.postNeutral()
            booleanState.postNeutral()
        }
    }

    @Composable
    fun observeCardAccess() {
        ResourceObserver.Observe(
            this,
            viewModel.cardState.value,
            onSuccess = { data ->
                when {
                    data != null && data.destinationUri == 0 -> {
                        viewModel.run {
                            analytics.execute(
                                onSuccess = LoadingStateHandler(this),
                                onError = ShowViewModelError(this)
                            )
                        }
                    }

                    data != null -> {
                        DeepLinkNavigator.navigateToNotificationTarget(data, this@AccessInformPasswordFragment)
                    }
                }

                viewModel.run {
                    userSession.execute(
                        onSuccess = ClearResultState(this),
                        onError = ShowResultStateError(this)
                    )
                }
            },
            onError = {
                (accessViewModel as CepRegisterFlowView).openNewsOrOnboarding(viewModel.hasSeenOnboarding())
                viewModel.run {
                    userSession.execute(
                        onSuccess = ClearResultState(this),
                        onError = ShowResultStateError(this)
                    )
                }
                viewModel.preferences.putBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", true)
            },
        )
    }

    @Composable
    fun handleLoginResult() {
        ResourceObserver.Observe(
            this,
            viewModel.accountState.value,
            onSuccess = { result ->
                viewModel.preferences.putBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", true)
                trackEvent(null, "login_event")

                val userSituation =
                    viewModel.customerState.value
                        .data
                        ?.userData
                        ?.userSituation

                val hasActiveSituation = userSituation == CodeType.SA

                if (userSituation == CodeType.SA) {
                    // Bundle.getInt returns 0 for a missing key, so without a solicitation id no
                    // status update or router call happens.
                    arguments?.let { bundle ->
                        if (bundle.getInt("argSolicitationId") > 0) {
                            viewModel.run {
                                config.execute(
                                    UpdateStatusUseCase.Params(
                                        StatusRequestModel(
                                            id = bundle.getInt("argSolicitationId"),
                                            "",
                                            cpf = customerState.value.data?.userData?.cpf.orEmpty()
                                        )
                                    )
                                )
                                // Runs only after the status update for an SA user that has a
                                // solicitation id.
                                router.execute(true)
                            }
                        }
                    }
                }

                if (
                    viewModel.messageState.value.data.isNullOrBlank() &&
                    canUseBiometric()
                ) {
                    // Reached when messageState holds no message and the device supports
                    // biometrics; a missing result gives deviceValid false.
                    accessViewModel.openEnableBiometric(
                        userName = viewModel.customerState.value.data?.userData?.cpf.orEmpty(),
                        password = password,
                        deviceValid = result?.deviceIdIsValid.orFalse()
                    )
                } else if (hasActiveSituation) {
                    accessViewModel.handlePasswordAccess(
                        result?.deviceIdIsValid,
                        CodeType.SA
                    )
                } else if (result?.deviceIdIsValid == true) {
                    viewModel.accountService.execute(
                        onSuccess = ShowApiResult(viewModel),
                        onError = ShowCardStateError(viewModel)
                    )
                } else {
                    accessViewModel.handlePasswordAccess(
                        result?.deviceIdIsValid,
                        viewModel.customerState.value.data?.userData?.userSituation
                    )
                }
            },
            showLoading = false,
            showError = false
        )
    }

    @Composable
    fun renderContent() {
        showBiometricPrompt()
        handleLoginResult()
        observeCardAccess()
        observeLoginState()
    }

    @Composable
    fun observeLoginState() {
        ResourceObserver.Observe(
            this,
            viewModel.booleanState.value,
            onSuccess = { data ->
                if (data == true) {
                    (accessViewModel as PasswordView).navigateToHome()
                } else {
                    (accessViewModel as CepRegisterFlowView).openNewsOrOnboarding(viewModel.hasSeenOnboarding())
                    viewModel.preferences.putBoolean(
                        "br.com.garnovel.HAS_ALREADY_LOGGED_IN",
                        true
                    )
                }
            },
            onError = {
                (accessViewModel as CepRegisterFlowView).openNewsOrOnboarding(viewModel.hasSeenOnboarding())
                viewModel.preferences.putBoolean(
                    "br.com.garnovel.HAS_ALREADY_LOGGED_IN",
                    true
                )
            }
        )
    }

    @Composable
    fun showBiometricPrompt() {
        ResourceObserver.Observe(
            this,
            viewModel.messageState.value,
            onSuccess = { message ->
                if (!message.isNullOrEmpty() &&
                    canUseBiometric() &&
                    biometricPromptPending
                ) {
                    createBiometricPrompt(createAuthCallback(BiometricAuthCallback(this)))
                        ?.authenticate(
                            createPromptInfo(requireContext())
                        )

                    biometricPromptPending = false
                }
            },
            showError = false
        )
    }

    @Composable
    fun renderPasswordField(cpf: String, loginFlag: Boolean) {
        val error =
            ResourceObserver.Observe(
                this,
                viewModel.accountState.value,
                onSuccess = DefaultErrorStateProvider,
                onError = ThrowableMessageMapper,
                onLoading = DefaultStateProvider,
                showLoading = false,
                showError = false
            ) ?: ErrorMessageState.Empty

        LoginContent(
            showRenraVo = loginFlag,
            cpf = cpf,
            state = error,
            onInputChanged = PasswordInputListener(this),
            onEnterOtherAccountPress = ContinueAccessAction(this),
            onForgotPasswordPress = ForgotPasswordAction(this),
            onLoginPress = PasswordSubmitAction(this, cpf),
            hideActions = keyboardState?.value == KeyboardState.Opened
        )
    }

    /**
     * Resolved lazily through Koin with this fragment as its parameter. The casts to PasswordView
     * or CepRegisterFlowView throw ClassCastException if the injected object does not implement
     * them.
     */
    internal val accessViewModel: CepRegisterView by inject { parametersOf(this) }
}

package br.com.garnovel.feature_card_authentication.card_access.cpf

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import app.cardregister.view.CepRegisterView
import app.cardregistration.AuthViewModel
import app.cardregistration.ErrorHandler
import app.cardregistration.FetchAccountOnErrorHandler
import app.cardregistration.LogErrorHandler
import app.cardregistration.LogUdResultItHandler
import app.cardregistration.MessageHandler
import app.components.ErrorMessageState
import app.extensions.orFalse
import app.fragments.postNeutral
import app.home.isSuccess
import app.login.LoginScreen
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.permission.AuthCardFragment
import app.phone.CpfValidationUseCase
import app.userbar.BackButton
import app.userdata.UserFlow
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * CPF entry step: validates the input, runs recaptcha, then logs in with the resulting token.
 */
class AccessInformCpfFragment : AuthCardFragment() {

    /**
     * Raw CPF as typed, kept for showing the captcha result.
     */
    private var cpfNumber = ""
    private var createAccount = false

    @Composable
    override fun renderHeader() {
        // Keyed on a constant, so recaptcha is initialised once, not on every recomposition.
        LaunchedEffect(key1 = true) {
            initRecaptcha()
        }

        viewModel.userRepository.value.execute(GetRegisterFlowUseCase.Params(UserFlow.ACCESS, false),
            FetchAccountOnErrorHandler(viewModel), LogUdResultItHandler(viewModel))

        val errorState = viewModel.errorEvents.value.value
        // A missing argument means false.
        createAccount = arguments?.getBoolean("argCreateAccount").orFalse()

        LoginScreen(onCpfInput = { cpf: String ->
            cpfNumber = cpf
            // Only the digits of the typed CPF are validated
            viewModel.sessionStore.value.execute(CpfValidationUseCase.Params(cpf.replace("\\D".toRegex(), "")),
                ErrorHandler(viewModel), MessageHandler(viewModel, cpf))
        }
            , errorMessageState = errorState.render(
                onStateChanged = { ErrorMessageState.Empty },
                onError = { error: Throwable? ->
                    ErrorMessageState.Error.apply { message = error?.message.orEmpty() }
                },
                onLoading = { ErrorMessageState.Empty }
            ) ?: ErrorMessageState.Empty
            , onLoginEnabled = isSuccess(errorState)
            , onNext = { value ->
                trackButtonClick(if (value.second) "remember_cpf" else "not_remember_cpf")
                clearErrors()
                executeRecaptcha(LoginWithTokenCallback(this@AccessInformCpfFragment, value))

                viewModel.appConfig.value.setBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", false)
            }
            , onPrivacyPolicyClick = {
                cepRegisterView.trackEvent(getString(R.string.policy_privacy_button), "1")
            })
        renderUserStatus()
        renderCpfResult()

    }

    @Composable
    override fun renderBody() {
        BackButton { activity?.onBackPressedDispatcher?.onBackPressed() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset the shared states so a recreated view does not act on the previous result.
        viewModel.getCaptchaState().postNeutral()
        viewModel.statusEvents.value.postNeutral()
        viewModel.getLoginState().postNeutral()
    }

    @Composable
    fun renderUserStatus() {
        // A user from this state is deleted unless flagged and already logged in before, which
        // triggers auto-login.
        viewModel.getLoginState().value.render(onStateChanged = {
            // Flagged users who already logged in before go straight to login
            if (it?.userData?.isFlagged == true && viewModel.appConfig.value.getBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", false).orFalse()) {
                // Returning here skips the deletion below for the auto-login user.
                executeRecaptcha(AutoLoginCallback(this@AccessInformCpfFragment, it))
                return@render Unit
            }
            it?.let { user ->
                viewModel.repository.value.execute(DeleteUserUseCase.Params(user), LogErrorHandler(viewModel))
            }
        })
    }

    @Composable
    fun renderCpfResult() {
        // Runs on every captcha state change; the result is shown only when a status exists.
        viewModel.getCaptchaState().value.render(onStateChanged = {
            viewModel.accountService.value.execute(false)
            it?.status?.let { status ->
                cepRegisterView.showResult(status, cpfNumber, it.idSolicitation, createAccount)
            }
        })
    }

    private val cepRegisterView: CepRegisterView by inject { parametersOf(this) }
    /**
     * Fragment-scoped, and reached by the login callbacks through this property.
     */
    val viewModel: AuthViewModel by viewModels()

}

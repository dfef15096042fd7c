/*
 * Runs the CPF entry screen for card access. The header starts recaptcha and the register-flow
 * lookup once, then renders the login form, where each typed CPF is validated by its digits only.
 * Tapping next starts a recaptcha run whose token callback logs the user in. The login result
 * drives renderUserStatus, which either auto-logs-in a flagged returning user or deletes the
 * stored user. The captcha result drives renderCpfResult, which opens the card status screen using
 * the cpfNumber and createAccount fields set while rendering the header.
 */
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
import base.ResourceObserver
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

class AccessInformCpfFragment : AuthCardFragment() {

    /**
     * Holds the CPF exactly as typed, formatting included, and is overwritten on every input;
     * renderCpfResult reads it later.
     */
    private var cpfNumber = ""
    private var createAccount = false

    @Composable
    override fun renderHeader() {
        // Keyed on a constant, so recaptcha is initialised once, not on every recomposition.
        // The stored user is looked up once too: each lookup posts to the login state, which
        // recomposes this header.
        LaunchedEffect(key1 = true) {
            initRecaptcha()
            viewModel.getRegisterFlowUseCase.execute(GetRegisterFlowUseCase.Params(UserFlow.ACCESS, false),
                FetchAccountOnErrorHandler(viewModel), LogUdResultItHandler(viewModel))
        }

        val errorState = viewModel.errorEvents.value
        // Re-read on each recomposition; false when the arguments or the key are absent.
        createAccount = arguments?.getBoolean("argCreateAccount").orFalse()

        LoginScreen(onCpfInput = { cpf: String ->
            cpfNumber = cpf
            // Only the digits of the typed CPF are validated
            viewModel.cpfValidationUseCase.execute(CpfValidationUseCase.Params(cpf.replace("\\D".toRegex(), "")),
                ErrorHandler(viewModel), MessageHandler(viewModel, cpf))
        }
            , errorMessageState = ResourceObserver.Observe(
                this, errorState,
                onSuccess = { ErrorMessageState.Empty },
                onError = { error: Throwable? ->
                    ErrorMessageState.Error.apply { message = error?.message.orEmpty() }
                },
                onLoading = { ErrorMessageState.Empty }
            ) ?: ErrorMessageState.Empty
            , onLoginEnabled = errorState.isSuccess()
            , onNext = { value ->
                trackButtonClick(SCREEN_NAME, if (value.second) "remember_cpf" else "not_remember_cpf")
                viewModel.statusEvents.postNeutral()
                executeRecaptcha(LoginWithTokenCallback(this@AccessInformCpfFragment, value))

                viewModel.settingsStore.putBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", false)
            }
            , onPrivacyPolicyClick = {
                trackEvent(getString(R.string.policy_privacy_button), "1")
            })
        // Both observers are composed with the header, so they react to state changes while it is
        // shown.
        renderUserStatus()
        renderCpfResult()

    }

    @Composable
    override fun renderBody() {
        BackButton { activity?.onBackPressedDispatcher?.onBackPressed() }
    }

    /**
     * Resets the three observed states to neutral so that a recreated view starts from neutral
     * states and does not act on the last results again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.captchaState.postNeutral()
        viewModel.statusEvents.postNeutral()
        viewModel.loginState.postNeutral()
    }

    @Composable
    fun renderUserStatus() {
        ResourceObserver.Observe(this, viewModel.loginState.value, onSuccess = render@{
            // Flagged users who already logged in before go straight to login
            if (it?.userData?.isFlagged == true && viewModel.settingsStore.getBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", false).orFalse()) {
                // A flagged user with the stored flag set is logged in automatically with a fresh
                // recaptcha token, and the early return skips the delete below.
                executeRecaptcha(AutoLoginCallback(this@AccessInformCpfFragment, it))
                return@render Unit
            }
            // Any other non-null user is deleted; a null user leads to no action.
            it?.let { user ->
                viewModel.deleteUserUseCase.execute(DeleteUserUseCase.Params(user), LogErrorHandler(viewModel))
            }
        }, showError = false)
    }

    @Composable
    fun renderCpfResult() {
        // On captcha success the flag request always runs, but the status screen opens only when a
        // status is present.
        ResourceObserver.Observe(this, viewModel.captchaState.value, onSuccess = {
            viewModel.cardRequestFlagUseCase.execute()
            it?.status?.let { status ->
                cepRegisterView.openCardStatusScreen(status, cpfNumber, it?.idSolicitation, createAccount)
            }
        })
    }

    /**
     * Resolved lazily by Koin, with this fragment passed as the parameter.
     */
    private val cepRegisterView: CepRegisterView by inject { parametersOf(this) }
    /**
     * Public so the callback classes can reach the view model.
     */
    val viewModel: AuthViewModel by viewModels()

    private companion object {
        // Screen name sent with the next-button tracking event.
        const val SCREEN_NAME = "cpf_card_access"
    }
}

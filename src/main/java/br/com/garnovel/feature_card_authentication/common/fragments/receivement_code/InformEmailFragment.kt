/*
 * Collects an e-mail address on an authentication screen, checks it as it is typed and, on
 * Continue, either reopens the code confirmation screen or asks for a new code. Typing writes
 * email and starts a validation, and the view model's errorState drives both the field state and
 * the button spinner. Three observers form a chain: the saved e-mail state decides whether to look
 * up the timer, the timer state decides between navigating and resubmitting, and the account state
 * stores the returned guid and navigates. The fields email and temporaryGuidEmail carry data
 * between these observers, and onDestroyView resets the observed states.
 */
package br.com.garnovel.feature_card_authentication.common.fragments.receivement_code

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import base.BaseComposeFragment
import base.KeyboardState
import button.PrimaryButton
import com.artech.eaplic.garnovel.R
import extensions.orFalse
import app.cardregister.informemail.EmailInputViewModel
import app.cardregister.informemail.ContinueEmailAction
import app.cardregister.informemail.ErrorStateReporter
import app.cardregister.informemail.ErrorStateSender
import app.cardregister.informemail.LongStateErrorHandler
import app.cardregister.informemail.LongStateSetter
import app.forms.EmailField
import app.forms.FieldState
import app.home.Resource
import app.payment.flow.LongFlagUseCase
import app.phone.EmailValidationUseCase
import base.ResourceObserver
import navigation.AuthenticationCoordinator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.home.isLoading
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import util.reset

/**
 * Flow on Continue: ContinueEmailAction feeds the saved e-mail to stringState. A matching saved e-mail starts the
 * timer, whose result arrives in TimerEffect. Any other e-mail requests a new guid, which arrives
 * in GuidEmailEffect, and that effect opens the code screen.
 */
class InformEmailFragment : BaseComposeFragment() {

    internal val viewModel: EmailInputViewModel by viewModel()

    /**
     * The coordinator receives this fragment as a Koin parameter; it picks flow-specific callbacks
     * and performs all navigation from this screen.
     */
    internal val stateValue: AuthenticationCoordinator by inject { parametersOf(this) }

    /**
     * Guid from the last account result; it stays null until GuidEmailEffect succeeds, so until
     * then TimerEffect and the error branch of EmailStateEffect pass an empty string to the
     * coordinator.
     */
    private var temporaryGuidEmail: String? = null
    /**
     * Latest text typed in the field, written by the onEmailChange callback; it also seeds the
     * field on first composition and is compared against the saved e-mail.
     */
    internal var email = ""

    /**
     * The screen is tracked on each attach, before any composition.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreen("inform_email")
    }

    @Composable
    override fun renderBody() {
        Effects()
        Layout()
        TimerEffect()
    }

    @Composable
    override fun renderHeader() {
        // These defaults remain when no flow callback assigns them: an empty title, no subtitle,
        // progress 0 and back calling navigateBack.
        var title = ""
        var progressTitle = ""
        var progress = 0
        var onBackClick: () -> Unit = { stateValue.navigateBack() }
        stateValue.setOptionalCallbacks(
            onCardRegister = {
                title = getString(R.string.inform_your_email)
            },
            onUserRegistrationUpdate = {
                title = getString(R.string.confirm_email_registration_update_title)
                progressTitle = getString(R.string.registration_update_toolbar_progress_title)
                progress = 35
                onBackClick = { requireActivity().finish() }
            },
            default = {
                title = getString(R.string.email_information_toolbar_title_default)
            }
        )
        // The progress bar shows only for a positive progress; in the registration update flow
        // progress is 35, so it shows, and both close and back finish the activity instead of
        // navigating back.
        renderToolbar(
            title = title,
            subtitle = progressTitle,
            showBack = true,
            progress = progress,
            onClose = onBackClick,
            onBack = onBackClick,
            showProgress = progress > 0,
            showClose = false
        )
    }

    @Composable
    private fun Effects() {
        EmailStateEffect()
        GuidEmailEffect()
    }

    @Composable
    private fun Layout() {
        // Read during composition, so a new validation result recomposes the field;
        // ContinueSection reads the same state for its spinner.
        val checkEmailState = viewModel.errorState.value.value
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EmailInputField(checkEmailState) { newEmail ->
                    email = newEmail
                    // Copied into a local so the sender gets the text of this keystroke, even if
                    // email changes before the validation completes.
                    val typedEmail = email
                    // Each keystroke starts a new validation of the typed text.
                    viewModel.sessionManager.execute(
                        EmailValidationUseCase.Params(typedEmail),
                        ErrorStateReporter(viewModel),
                        ErrorStateSender(viewModel, typedEmail)
                    )
                }
            }
            ContinueSection()
        }
    }

    @Composable
    private fun TimerEffect() {
        ResourceObserver.Observe(
            this, viewModel.getLongState().value,
            onSuccess = { remainingTime ->
                // A running timer means a code was already sent to this e-mail
                if (remainingTime == null || remainingTime != 0L) {
                    // A null remaining time is treated like a running timer: the confirmation
                    // screen opens with isCurrentEmail true and the stored guid, or an empty
                    // string if no guid has arrived.
                    sendVerificationCode(temporaryGuidEmail.orEmpty(), email, true)
                } else {
                    // Zero means the timer has run out, so the e-mail is submitted again for a new
                    // code.
                    resendCode(email)
                }
            }
        )
    }

    @Composable
    private fun GuidEmailEffect() {
        // Both settings are saved even for a null result, in which case the guid setting becomes
        // an empty string; on failure only the coordinator's loading flag is cleared.
        ResourceObserver.Observe(
            this, viewModel.getAccountState().value,
            onSuccess = { guidEmailData ->
                temporaryGuidEmail = guidEmailData?.guid
                viewModel.saveSetting(TEMPORARY_GUID_EMAIL, temporaryGuidEmail.orEmpty())
                viewModel.saveSetting(INPUT_EMAIL, email)

                if (guidEmailData != null) {
                    // The code screen opens only when the server sent a code (a guid model).
                    // Without it the user stays on this screen.
                    stateValue.setOptionalCallbacks(
                        onUserRegistrationUpdate = {
                            sendVerificationCode(guidEmailData.guid, email, false)
                        },
                        default = {
                            sendVerificationCode(guidEmailData.guid, email, false)
                        }
                    )
                }
            },
            onError = {
                stateValue.setLoading(false)
            },
            showLoading = false
        )
    }

    /**
     * All four flow branches make the same submitEmail call; per the class comment, its guid
     * result arrives through GuidEmailEffect.
     */
    private fun resendCode(email: String) {
        stateValue.setOptionalCallbacks(
            onForgotRenraVo = { viewModel.submitEmail(email) },
            onCardAccess = { viewModel.submitEmail(email) },
            onUserRegistrationUpdate = { viewModel.submitEmail(email) },
            default = { viewModel.submitEmail(email) }
        )
    }

    /**
     * Every call site passes a guid as the first argument; the update-password flag comes from the
     * fragment arguments and is false when the key or the arguments are absent.
     */
    internal fun sendVerificationCode(email: String, newEmail: String, isCurrentEmail: Boolean) {
        stateValue.navigateConfirmEmail(
            email,
            newEmail,
            isCurrentEmail,
            arguments?.getBoolean(ARG_UPDATE_PASSWORD).orFalse()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the save state and the three observed states, so a rebuilt view does not react to
        // results left over from this one while the view model lives on.
        viewModel.run {
            saveState.value.reset()
            getStringState().reset()
            getLongState().reset()
            getAccountState().reset()
        }
    }

    @Composable
    private fun EmailStateEffect() {
        // On success the saved e-mail is compared with the typed one: if they are equal, the timer
        // lookup under CURRENT_EMAIL_TIMER_TIME starts and TimerEffect handles its result; if they
        // differ, the typed e-mail is submitted for a new code.
        ResourceObserver.Observe(
            this, viewModel.getStringState().value,
            onSuccess = { savedEmail ->
                if (savedEmail == email) {
                    viewModel.emailService.execute(
                        LongFlagUseCase.Params(CURRENT_EMAIL_TIMER_TIME),
                        LongStateErrorHandler(viewModel),
                        LongStateSetter(viewModel)
                    )
                    // TimerEffect passes temporaryGuidEmail, which holds the guid, as the first argument of navigateToCode.
                } else {
                    resendCode(email)
                }
            },
            onError = {
                val message = it?.message
                if (message == INPUT_EMAIL) {
                    resendCode("")
                } else if (message == TEMPORARY_GUID_EMAIL) {
                    stateValue.navigateConfirmEmail(
                        temporaryGuidEmail.orEmpty(),
                        "",
                        false,
                        arguments?.getBoolean(ARG_UPDATE_PASSWORD).orFalse()
                    )
                }
            }
        )
    }

    @Composable
    internal fun EmailInputField(
        checkEmailState: Resource<*>,
        onEmailChange: (String) -> Unit
    ) {
        // Remembered across recompositions, so later changes to email from elsewhere do not
        // replace the text being edited.
        val emailText = remember { mutableStateOf(email) }

        // The icon shows only when a keyboard state exists and is not Opened; a null state hides
        // it.
        AnimatedVisibility(
            visible = keyboardState?.value?.let { it != KeyboardState.Opened }.orFalse()
        ) {
            Icon(imageVector = Icons.Outlined.Email, contentDescription = null)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.email_information_title),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.heading.bold.copy(
                color = LocalAppColors.current.neutral.dark
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.email_information_subtitle),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.regular.copy(
                color = LocalAppColors.current.secondary.medium
            )
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Maps the validation resource to a field state; an error on an empty field shows Default
        // instead of Error, and a null result from the observer falls back to Default below.
        val inputState = ResourceObserver.Observe(
            this, checkEmailState,
            onSuccess = { FieldState.Success },
            onError = {
                if (emailText.value.isEmpty()) FieldState.Default else FieldState.Error
            },
            onLoading = { FieldState.Loading }
        )

        EmailField(
            value = emailText.value,
            onValueChange = {
                emailText.value = it
                onEmailChange(it)
            },
            state = inputState ?: FieldState.Default,
            hint = stringResource(R.string.email_information_input_hint)
        )
    }

    /**
     * Continue shows a spinner while the validation resource is loading.
     */
    @Composable
    private fun ContinueSection() =
        ContinueButton(isLoading = viewModel.errorState.value.value.isLoading())

    @Composable
    internal fun ContinueButton(isLoading: Boolean = false) {
        Column {
            PrimaryButton(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(R.string.continue_button),
                isLoading = isLoading,
                onClick = ContinueEmailAction(this@InformEmailFragment)
            )
        }
    }

    /**
     * These keys are used for saving settings, for reading fragment arguments and for matching
     * error messages; changing one breaks the matching in EmailStateEffect's error branch.
     */
    private companion object {
        const val ARG_UPDATE_PASSWORD = "arg_update_password"
        const val INPUT_EMAIL = "br.com.garnovel.InputEmail"
        const val TEMPORARY_GUID_EMAIL = "br.com.garnovel.TemporaryGuidEmail"
        /**
         * Key of the timer flag whose remaining time TimerEffect checks.
         */
        const val CURRENT_EMAIL_TIMER_TIME = "br.com.garnovel.CurrentEmailTimerTime"
    }
}

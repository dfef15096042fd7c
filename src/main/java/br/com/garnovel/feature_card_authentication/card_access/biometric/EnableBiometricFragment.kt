/*
 * Presents the step that offers biometric login and reacts to its outcome through events held by
 * the fragment-scoped view model. When the body first composes, it starts the auth settings use
 * case once, then draws the screen and two observers. The enable button runs a crypto-backed
 * biometric prompt, and the skip text runs ActivateBiometricAction. A success on unitEvents starts
 * the card repository call, and a success on booleanEvents hands the gathered login state to the
 * navigator. An error on either event presses back, and onDestroyView resets all three event
 * holders.
 */
package br.com.garnovel.feature_card_authentication.card_access.biometric

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.cardregister.view.CepRegisterView
import app.permission.AuthCardFragment
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui3.ActionButton
import auth2.authenticateWithCrypto
import auth2.canUseBiometric
import auth2.createAuthCallback
import auth2.createBiometricPrompt
import cardauth.biometric.ActivateBiometryFailure
import cardauth.biometric.ActivateBiometrySuccess
import cardauth.biometric.BiometricAuthCallback
import cardauth.biometric.CardAuthViewModel
import cardauth.biometric.CheckBiometryFailure
import cardauth.biometric.CheckBiometrySuccess
import com.artech.eaplic.garnovel.R
import app.fragments.postNeutral
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow
import base.ResourceObserver
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Step of the card access flow that offers the user to enable biometric login.
 */
class EnableBiometricFragment : AuthCardFragment() {

    /**
     * Koin builds the navigator with this fragment as its parameter, and only the device
     * validation observer uses it to pick the next screen.
     */
    private val navigator: CepRegisterView by inject { parametersOf(this) }
    /**
     * This view model is scoped to the fragment and outlives the view; the observers below read
     * the event holders it owns.
     */
    val viewModel: CardAuthViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The screen view is tracked on attach, so it happens once per attachment and not on each
        // recomposition.
        trackScreenView("activate_biometrics")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is scoped to the fragment, so it outlives this view; its event holders
        // are reset to neutral when the view goes away.
        viewModel.unitEvents.postNeutral()
        viewModel.booleanEvents.postNeutral()
        viewModel.loginResults.postNeutral()
    }

    @Composable
    override fun renderBody() {
        // With a constant key, this runs once each time the body enters composition; recomposition
        // does not start it again.
        LaunchedEffect(true) {
            viewModel.authSettings.execute(
                GetRegisterFlowUseCase.Params(UserFlow.ACCESS, true),
                onSuccess = CheckBiometrySuccess(viewModel),
                onError = CheckBiometryFailure(viewModel)
            )
        }
        // The content is drawn first; the two observers after it draw nothing and only react to
        // the view model's event values.
        RenderScreenContent()
        ObserveBiometricResult()
        ObserveDeviceValidation()
    }

    @Composable
    override fun renderHeader() {
        // Intentionally empty.
    }

    @Composable
    private fun RenderScreenContent() {
        // fillMaxSize with verticalScroll lets the content scroll on short screens; the two
        // weight-1 spacers share any free height equally.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This alignment overrides the column's centering for the skip text only and pins it
            // to the end edge.
            RenderJumpButton(Modifier.align(Alignment.End))
            Spacer(Modifier.weight(1f, true))
            RenderDescription()
            Spacer(Modifier.weight(1f, true))
            RenderEnableButton()
        }
    }

    @Composable
    private fun RenderDescription() {
        // contentDescription is null, so accessibility services treat the image as decorative.
        Image(
            painter = painterResource(R.drawable.il_mobile_biometry_locker),
            contentDescription = null,
            modifier = Modifier.padding(top = 32.dp)
        )

        Text(
            text = stringResource(R.string.enable_biometric_wish_to_enable_biometry),
            style = LocalAppTypography.current.bold.size18.copy(
                color = LocalAppColors.current.primary.base
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp)
        )

        Text(
            text = stringResource(R.string.enable_biometric_description),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.regular.body.copy(
                color = LocalAppColors.current.neutral.dark
            ),
            modifier = Modifier.padding(start = 32.dp, top = 8.dp, end = 32.dp, bottom = 16.dp)
        )
    }

    @Composable
    private fun RenderEnableButton() {
        // The click is always tracked, but the prompt is only built when canUseBiometric() is
        // true; otherwise the tap has no further effect.
        ActionButton(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
            text = stringResource(R.string.enable_biometric_button),
            enabled = true,
            onClick = {
                trackButtonClick("activate_biometrics", "activate")
                if (canUseBiometric()) {
                    val biometricPrompt = createBiometricPrompt(createAuthCallback(BiometricAuthCallback(this)))
                    // createBiometricPrompt can return null, and then the safe call skips
                    // authentication without any feedback.
                    biometricPrompt?.authenticateWithCrypto(requireContext())
                }
            }
        )
    }

    @Composable
    private fun RenderJumpButton(modifier: Modifier) {
        Text(
            text = stringResource(R.string.jump),
            // Clickable without ripple indication
            modifier = modifier.padding(24.dp).composed {
                // Inside composed, the remembered interaction source belongs to this modifier
                // instance; the trailing () invokes the action object as soon as it is built on
                // each tap.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { ActivateBiometricAction(this@EnableBiometricFragment)() }
            },
            style = LocalAppTypography.current.extraBold.size14.copy(
                color = LocalAppColors.current.primary.lighter,
                textAlign = TextAlign.End
            )
        )
    }

    @Composable
    private fun ObserveBiometricResult() {
        // Success does not navigate directly; it first starts the card repository call, whose
        // results go to the ActivateBiometry callbacks. Error presses back instead.
        ResourceObserver.Observe(
            this,
            viewModel.unitEvents.value,
            onSuccess = {
                viewModel.cardRepository.execute(
                    onSuccess = ActivateBiometrySuccess(viewModel),
                    onError = ActivateBiometryFailure(viewModel)
                )
            },
            onError = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    @Composable
    private fun ObserveDeviceValidation() {
        // The navigator gets four values. A missing arguments bundle or key gives false, and a
        // null event value gives false. The user situation stays null if no login data exists. The
        // fourth value is true if either "seen" flag is true, so null counts as false. The
        // logged-in flag is written only after the navigator call.
        ResourceObserver.Observe(
            this,
            viewModel.booleanEvents.value,
            onSuccess = {
                navigator.handleBiometricEnable(
                    arguments?.getBoolean("arg_user_device_valid") ?: false,
                    it ?: false,
                    viewModel.loginResults.value.data?.userData?.userSituation,
                    viewModel.configService.getBoolean("br.com.garnovel.HasSeenAppNews", false) == true ||
                        viewModel.configService.getBoolean("br.com.garnovel.HasSeenAccountOnboarding", false) == true
                )
                viewModel.configService.putBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", true)
            },
            onError = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }
}

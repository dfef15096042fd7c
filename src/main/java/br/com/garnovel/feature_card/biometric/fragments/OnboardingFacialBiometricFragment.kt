/*
 * Runs the face-capture step of onboarding on top of FacialBiometricsFragment. Each capture
 * callback posts loading to the view model's dataState and starts a repository request, then posts
 * the outcome back as success or exception. Content reads the user name and renders an observer of
 * that dataState. On success it reports to biometricController, and on failure it shows one of two
 * retry or exit sheets. A second observer on statusState sets captureMode. That mode decides
 * whether the header is drawn and, in onFlowStarted, which capture path runs.
 */
package br.com.garnovel.feature_card.biometric.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.biometric.facial.FacialBiometricsFragment
import app.biometric.facial.TutorialMode
import app.fragments.postLoading
import app.fragments.postNeutral
import app.fragments.postException
import app.fragments.postSuccess
import app.model2.GenericDataModel
import app.scanner.ImageFiles
import app.userbar.Header
import app.util.toLongOrZero
import base.ResourceObserver
import vj.BiometricViewModel
import com.artech.eaplic.garnovel.R
import digitization.SubmitDigitizationResult
import digitization.UploadImageWithJwt
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import slip.callbacks.SlipListener

class OnboardingFacialBiometricFragment : FacialBiometricsFragment() {
    /**
     * Injected with this fragment as its parameter; the validation observer and the error sheets
     * report outcomes through its onSuccess, onLoading and onError.
     */
    private val biometricController: SlipListener by inject { parametersOf(this) }
    private val biometricViewModel: BiometricViewModel by viewModel()
    /**
     * Empty until Content copies it from the fragment arguments; it is sent as the name field of
     * the image upload.
     */
    private var userName: String = ""

    override fun onImageJwtReceived(imageJwt: String) {
        // The compressed face image saved under the key "FACE" travels with the JWT in one
        // request.
        val imageWithMetadata = ImageFiles.loadCompressedImage(getContext(), "FACE")
        val dataState = biometricViewModel.dataState
        // Loading is posted before the request starts, so renderValidationScreen shows its loading
        // animation while the request is pending.
        dataState.postLoading()
        // Both outcomes are written to the same dataState that renderValidationScreen observes; a
        // successful result is cast to GenericDataModel.
        biometricViewModel.primaryRepository.value.execute(
            params = UploadImageWithJwt.Params(
                name = userName,
                imageJwt = imageJwt,
                imageFile = imageWithMetadata
            ),
            onError = { dataState.postException(it) },
            onSuccess = { dataState.postSuccess(it as GenericDataModel) }
        )
    }

    override fun onBiometricSuccess() {
        // Starts no request; it only switches dataState to loading.
        biometricViewModel.dataState.postLoading()
    }

    override fun onBiometricResult(
        appKey: String,
        isGo: Boolean,
        sidScore: Double,
        cause: String,
        protocol: String,
        resultScan: String
    ) {
        // The capture verdict is forwarded as it is, with isGo sent as isValid and sidScore sent
        // as idCode.
        val dataState = biometricViewModel.dataState
        dataState.postLoading()
        biometricViewModel.secondaryRepository.value.execute(
            params = SubmitDigitizationResult.Params(
                appKey = appKey,
                isValid = isGo,
                idCode = sidScore,
                cause = cause,
                protocol = protocol,
                resultScan = resultScan
            ),
            onError = { dataState.postException(it) },
            onSuccess = { dataState.postSuccess(it as GenericDataModel) }
        )
    }


    @Composable
    override fun Content() {
        super.Content()
        // This runs on every composition of Content, after super.Content(); a missing argument
        // leaves the name empty.
        userName = arguments?.getString("argUserNameBiometric").orEmpty()
        renderValidationScreen()
    }

    @Composable
    override fun renderBody() {
        renderScreen()

    }

    @Composable
    private fun renderScreen() {
        // Only a success result changes captureMode; the error and loading branches only hide or
        // show the keyboard.
        ResourceObserver.Observe(this, biometricViewModel.statusState.value,
            onSuccess = { result: Any? ->
                hideKeyboard()
                // The received code selects the capture mode
                val code = (result as Long?).toLongOrZero()
                captureMode = TutorialMode.values().first { it.code == code }
            },
            onError = {
                hideKeyboard()
            },
            onLoading = {
                showKeyboard()
            },
        )

        // The header is drawn only in UNICO mode; its back button logs the click and then hands
        // off to the activity's back dispatcher.
        if (captureMode == TutorialMode.UNICO) {
            Header(
                title = stringResource(R.string.facial_biometrics_information_toolbar_title),
                showClose = false,
                onBackClick = {
                    trackButtonClick(
                        screenName = "facial_biometrics_information",
                        buttonName = "back"
                    )
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            )
        }
    }

    @Composable
    fun renderValidationScreen() {
        // showLoading is false because the onLoading branch shows its own raw loading animation.
        ResourceObserver.Observe(this, biometricViewModel.dataState.value,
            onSuccess = {
                trackButtonClick(
                    screenName = "facial_biometrics_information",
                    buttonName = "continue"
                )
                biometricController.onSuccess()
            },
            onError = {
                dismissLoading()
                val hasStoreError =
                    it?.message?.contains("ERROR_GO_TO_STORE_OR_HOME") == true

                if (hasStoreError) {
                    // Understood calls biometricController.onLoading and the secondary button
                    // calls onError; this sheet never retries the capture.
                    showGenericSheet(
                        title = getString(R.string.biometric_face_validation_error),
                        primaryButtonText = getString(R.string.understood),
                        description = getString(R.string.biometric_face_validation_error_stores),
                        genericButtonText = getString(R.string.confirm_go_shopping_button),
                        primaryAction = { biometricController.onLoading() },
                        ghostAction = { biometricController.onError() },
                        imageRes = R.drawable.medium_warning_mobile_biometry
                    )
                } else {
                    // On retry, restart just the capture if Unico is forced or the mode is UNICO;
                    // otherwise the whole biometric flow starts again from the unique token.
                    showGenericSheet(
                        primaryButtonText = getString(R.string.confirm_facial_picture_button),
                        title = getString(R.string.lets_try_again_question),
                        showCloseButton = true,
                        description = getString(R.string.biometric_face_validation_error),
                        primaryAction = {
                            val featureUnicoStarted = forceUnico or (captureMode == TutorialMode.UNICO)
                            if (featureUnicoStarted) {
                                // The capture restarts through the same mode switch used in
                                // onFlowStarted.
                                onFlowStarted()
                            } else {
                                viewModel.fetchUniqueToken()
                            }
                        },
                        imageRes = R.drawable.medium_warning_liberty
                    )
                }
            },
            onLoading = {
                showRawLoading(res = R.raw.loading_state_of_liberty)
            },
            showLoading = false
        )
    }

    override fun onFlowStarted() {
        // UNICO mode uses startCapture; every other mode opens the 3D liveness flow.
        if (captureMode == TutorialMode.UNICO) {
            startCapture()
        } else {
            openLiveness3D()
        }
    }

    override fun restartCapture() {
        // Restarting here means going back in the activity, not recapturing inside this fragment.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onDestroyView() {
        // Loading is dismissed before the view is torn down, and dataState is reset to neutral
        // afterwards, so the next observer does not start from this view's last outcome.
        dismissLoading()
        super.onDestroyView()
        biometricViewModel.dataState.postNeutral()
    }
}

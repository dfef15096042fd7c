/*
 * Runs the facial biometrics step of several card flows and decides, for each flow, how the screen
 * looks and where the captured face is sent. Each entry point hands flowView.setOptionalCallbacks
 * one lambda per flow. renderBody uses it for toolbar values and forceUnico, onImageJwtReceived
 * for the upload call, and restartCapture for the restart action. Results come back through three
 * flows on uploadViewModel: statusFlow drives the top bar observer, resultFlow chooses between
 * continuing and a retry sheet, and accountFlow drives loading, dismissal and error sheets.
 * onDestroyView posts neutral states to accountFlow and resultFlow.
 */
package br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import app.biometric.facial.FacialBiometricsFragment
import app.biometric.facial.TutorialMode
import app.cardregister.view.CepRegisterFlowView
import app.extensions.orFalse
import app.fragments.postLoading
import app.fragments.postNeutral
import app.onboarding.GetRegisterFlowUseCase
import app.userbar.Header
import app.userdata.UserFlow
import app.scanner.ImageFiles
import cardauth.facialbiometrics.ImageUploadViewModel
import cardauth.facialbiometrics.OnBackClickLambda
import cardauth.facialbiometrics.OnCloseClickLambda
import cardauth.facialbiometrics.OnErrorLambda
import cardauth.facialbiometrics.ReportFailureLambda
import cardauth.facialbiometrics.RequestUpdateLambda
import cardauth.facialbiometrics.SelectOptionByIdLambda
import app.registration.model.ValidationLevel
import base.ResourceObserver
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CardFacialBiometricsOnboarding : FacialBiometricsFragment() {
    /**
     * Resolved on first access under a synchronized lazy, with this fragment passed as the
     * injection parameter.
     */
    internal val flowView: CepRegisterFlowView by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this)
    }
    /**
     * Obtained through Koin's fragment viewModel delegate, so the same instance serves the
     * observers and the upload calls for this fragment.
     */
    internal val uploadViewModel: ImageUploadViewModel by viewModel()

    /**
     * Each branch uploads the same snapshot to imageJwt; branches differ only in the UserFlow and
     * shouldGetLoggedUser sent; the access flows take the logged user.
     */
    override fun onImageJwtReceived(imageJwt: String) {
        // Looked up with the fragment's context, so this relies on the fragment being attached
        // when the JWT arrives.
        val snapshot = ImageFiles.getFile(context, "FACE")
        // Flows not named here fall to default, which starts no upload, so resultFlow gets no new
        // value from this call.
        flowView.setOptionalCallbacks(
            onCardRegister = {
                uploadViewModel.uploadImageWithFlow(
                    file = snapshot,
                    imageJwt = imageJwt,
                    userFlow = UserFlow.REGISTER_CARD,
                    shouldGetLoggedUser = false
                )
            },
            onCardAccess = { uploadViewModel.uploadImage(file = snapshot, imageJwt = imageJwt) },
            onForgotRenraVo = { uploadViewModel.uploadImage(file = snapshot, imageJwt = imageJwt) },
            onCardDeviceRegister = { uploadViewModel.uploadImage(file = snapshot, imageJwt = imageJwt) },
            onCardDataEdit = {
                uploadViewModel.uploadImageWithFlow(
                    file = snapshot,
                    imageJwt = imageJwt,
                    userFlow = UserFlow.REGISTER_CARD,
                    shouldGetLoggedUser = false
                )
            },
            onCardResendRequest = {
                uploadViewModel.uploadImageWithFlow(
                    file = snapshot,
                    imageJwt = imageJwt,
                    userFlow = UserFlow.RESEND_REQUEST,
                    shouldGetLoggedUser = false
                )
            },
            onUserRegistrationUpdate = {
                uploadViewModel.uploadImageWithFlow(
                    file = snapshot,
                    imageJwt = imageJwt,
                    userFlow = UserFlow.ACCESS,
                    shouldGetLoggedUser = true
                )
            },
            onCardRequestAdapted = {
                uploadViewModel.uploadImageWithFlow(
                    file = snapshot,
                    imageJwt = imageJwt,
                    userFlow = UserFlow.CARD_REQUEST_ADAPTED,
                    shouldGetLoggedUser = false
                )
            },
            default = {},
        )
    }

    @Composable
    override fun Content() {
        // The base screen is rendered first, then the two observers for account and upload results
        // are added.
        super.Content()
        renderAccountState()
        renderResultObserver()
    }

    @Composable
    override fun renderBody() {
        // These are plain locals, not remembered state, so every recomposition starts again from
        // these defaults. A flow whose lambda leaves them untouched, such as onCardAccess, shows
        // no progress bar, and its 75 is never displayed.
        var showProgress = false
        var subtitle = ""
        var progress = 75
        var backHandlerEnabled = false
        // The lambdas must run before setOptionalCallbacks returns, or renderTopBar below would
        // only see the defaults.
        flowView.setOptionalCallbacks(
            onCardRegister = {
                showProgress = true
                subtitle = getString(R.string.requesting_garnovel_card)
                forceUnico = true
            },
            onCardAccess = { forceUnico = false },
            onForgotRenraVo = {
                backHandlerEnabled = true
                forceUnico = false
            },
            onCardDeviceRegister = { forceUnico = false },
            onCardDataEdit = {
                showProgress = false
                subtitle = getString(R.string.requesting_garnovel_card)
                forceUnico = true
            },
            onCardResendRequest = {
                showProgress = true
                progress = 55
                subtitle = getString(R.string.validation_of_information)
                forceUnico = true
            },
            onUserRegistrationUpdate = {
                // The toolbar progress is skipped when only the biometric step is configured
                val level = uploadViewModel.settings.getInteger("br.com.garnovel.LiveLastZenreRixCompeting") ?: 1
                if (ValidationLevel.values().firstOrNull { it.code == level } != ValidationLevel.ONLY_BIOMETRIC) {
                    // Trace: with the setting missing the level is 1. A level that matches no
                    // ValidationLevel code gives null, which is not ONLY_BIOMETRIC, so the bar is
                    // shown at 90.
                    showProgress = true
                    progress = 90
                    subtitle = getString(R.string.registration_update_toolbar_progress_title)
                }
                forceUnico = true
            },
            onCardRequestAdapted = {
                showProgress = true
                subtitle = getString(R.string.requesting_garnovel_card)
                progress = 70
                forceUnico = true
            },
            default = {},
        )
        // System back is intercepted only in the forgot-password flow, where it goes to
        // flowView.navigateBack.
        if (backHandlerEnabled) {
            // The handler is only composed while the flag is true, so in every other flow back
            // presses reach the default handling.
            BackHandler { flowView.navigateBack() }
        }
        // Called after setOptionalCallbacks so the bar reads the values and the forceUnico set
        // above.
        renderTopBar(
            progress = progress,
            subtitle = subtitle,
            showProgress = showProgress
        )
    }

    @Composable
    private fun renderTopBar(
        progress: Int,
        subtitle: String,
        showProgress: Boolean
    ) {
        // Upload status is observed from inside the top bar. Success goes to
        // SelectOptionByIdLambda and errors go to OnErrorLambda, both bound to this fragment.
        ResourceObserver.Observe(this, uploadViewModel.statusFlow.value,
            onSuccess = SelectOptionByIdLambda(this),
            onError = OnErrorLambda(this)
        )
        // The same test as in onFlowStarted, so the header is drawn exactly when the capture will
        // go through startCapture. Otherwise this method draws no toolbar.
        if (forceUnico || captureMode == TutorialMode.UNICO) {
            Header(
                title = stringResource(R.string.facial_biometrics_information_toolbar_title),
                progress = progress,
                subtitle = subtitle,
                showProgress = showProgress,
                onBackClick = OnBackClickLambda(this),
                onCloseClick = OnCloseClickLambda(this)
            )
        }
    }

    @Composable
    private fun renderResultObserver() {
        // Success continues the flow; a failed upload offers the capture again instead of moving
        // on.
        ResourceObserver.Observe(this, uploadViewModel.resultFlow.value,
            onSuccess = { onContinue() },
            onError = { showRetrySheet() }
        )
    }

    /** The sheet that offers the capture again. */
    private fun showRetrySheet() {
        // The primary action goes back through onFlowStarted, so the retry takes the same capture
        // route as the first attempt.
        showGenericSheet(
            primaryButtonText = getString(R.string.confirm_facial_picture_button),
            title = getString(R.string.lets_try_again_question),
            description = getString(R.string.biometric_face_validation_error),
            primaryAction = { onFlowStarted() },
            showCloseButton = true,
            imageRes = R.drawable.medium_warning_liberty,
        )
    }

    @Composable
    private fun renderAccountState() {
        // Success and error both dismiss the loading shown while the account request runs.
        ResourceObserver.Observe(this, uploadViewModel.accountFlow.value,
            onSuccess = { dismissLoading() },
            onError = { error ->
                dismissLoading()
                val goToStore = error?.message?.contains("ERROR_GO_TO_STORE_OR_HOME")
                if (goToStore == true) {
                    // Reached only when the error message contains the marker text. The primary
                    // button leaves the flow and the ghost button opens shopping navigation.
                    showGenericSheet(
                        title = getString(R.string.biometric_face_validation_error),
                        primaryButtonText = getString(R.string.understood),
                        description = getString(R.string.biometric_face_validation_error_stores),
                        genericButtonText = getString(R.string.confirm_go_shopping_button),
                        primaryAction = { flowView.exitFlow() },
                        ghostAction = { flowView.openShoppingNavigation() },
                        imageRes = R.drawable.medium_warning_mobile_biometry,
                    )
                } else {
                    // A null error, a null message or a message without the marker makes goToStore
                    // null or false, and all of these end here.
                    showRetrySheet()
                }
            },
            onLoading = {
                showRawLoading(
                    res = R.raw.loading_state_of_liberty
                )
            }
        )
    }

    private fun onContinue() {
        // The click is tracked before navigation starts.
        trackButtonClick(
            screenName = "facial_biometrics_information",
            buttonName = "continue"
        )
        // When the fragment has no arguments this is null. When the key is absent,
        // Bundle.getBoolean gives false.
        val updatePassword = arguments?.getBoolean("arg_update_password")
        // The second argument is passed as null on this path.
        flowView.navigateUpdateStep(updatePassword.orFalse(), null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tracked in onAttach rather than when the view is created, so a view recreated while the
        // fragment stays attached is not counted again.
        trackScreenView(screenName = "facial_biometrics_information")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Neutral states are posted so that observers in a later view do not start from the last
        // account or upload result.
        postNeutral(uploadViewModel.accountFlow)
        postNeutral(uploadViewModel.resultFlow)
    }

    override fun onBiometricResult(
        appKey: String,
        liveness: Boolean,
        score: Double,
        cause: String,
        protocol: String,
        resultScan: String
    ) {
        // Loading is posted before the request so renderAccountState shows the loading animation.
        // This request always uses UserFlow.ACCESS with the logged user, whatever flow the view is
        // in.
        postLoading(uploadViewModel.accountFlow)
        // The scan values are used only through RequestUpdateLambda, which runs if this flow
        // lookup succeeds. A failure goes to ReportFailureLambda with the view model.
        uploadViewModel.uploadUseCase.execute(
            params = GetRegisterFlowUseCase.Params(
                flow = UserFlow.ACCESS,
                shouldGetLoggedUser = true
            ),
            onError = ReportFailureLambda(uploadViewModel),
            onSuccess = RequestUpdateLambda(uploadViewModel, appKey, liveness, score, cause, protocol, resultScan)
        )
    }

    override fun restartCapture() {
        // Only the forgot-password and my-account flows have actions here; the others do nothing.
        flowView.setOptionalCallbacks(
            onForgotRenraVo = { flowView.navigateBack() },
            onMyAccount = { findNavController().popBackStack() },
            default = {},
        )
    }

    override fun onFlowStarted() {
        // forceUnico set by renderBody takes priority over captureMode. With either one pointing
        // at UNICO the in-app capture starts, and otherwise the 3D liveness capture opens.
        if (forceUnico || captureMode == TutorialMode.UNICO) {
            startCapture()
        } else {
            openLiveness3D()
        }
    }
}

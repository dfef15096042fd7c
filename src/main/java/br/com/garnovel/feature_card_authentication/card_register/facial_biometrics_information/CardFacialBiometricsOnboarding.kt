package br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import app.biometric.facial.FacialBiometricsFragment
import app.biometric.facial.TutorialMode
import app.cardregister.view.BaseView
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
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CardFacialBiometricsOnboarding : FacialBiometricsFragment() {
    private val flowView: CepRegisterFlowView by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this)
    }
    internal val viewModel: ImageUploadViewModel by viewModel()

    /**
     * Each branch uploads the same snapshot to imageJwt; branches differ only in the UserFlow and
     * useExactVolume sent. Withdraw is the only one with exact volume.
     */
    override fun onImageJwtReceived(imageJwt: String) {
        // The face file is read once, so every branch below uploads the same snapshot.
        val snapshot = ImageFiles.getFile(context, "FACE")
        BaseView.DefaultArguments.showWithDefaults(
            view = flowView,
            onSuccess = {
                viewModel.uploadImageWithFlow(
                    file = snapshot,
                    uploadUrl = imageJwt,
                    flow = UserFlow.REGISTER_CARD,
                    useExactVolume = false
                )
            },
            onMaxRetriesPhoto = { viewModel.uploadImage(file = snapshot, uploadUrl = imageJwt) },
            onMaxRetriesVideo = { viewModel.uploadImage(file = snapshot, uploadUrl = imageJwt) },
            onLivenessScannerSuccess = { viewModel.uploadImage(file = snapshot, uploadUrl = imageJwt) },
            onSourceOfFundsSuccess = {
                viewModel.uploadImageWithFlow(
                    file = snapshot,
                    uploadUrl = imageJwt,
                    flow = UserFlow.REGISTER_CARD,
                    useExactVolume = false
                )
            },
            onInvoiceFileRequestApprovalSuccess = {
                viewModel.uploadImageWithFlow(
                    file = snapshot,
                    uploadUrl = imageJwt,
                    flow = UserFlow.RESEND_REQUEST,
                    useExactVolume = false
                )
            },
            onWithdrawSuccess = {
                viewModel.uploadImageWithFlow(
                    file = snapshot,
                    uploadUrl = imageJwt,
                    flow = UserFlow.ACCESS,
                    useExactVolume = true
                )
            },
            onCardUnblockSuccess = null,
            onChangeAddressSuccess = null,
            onCardRegisterSuccess = {
                viewModel.uploadImageWithFlow(
                    file = snapshot,
                    uploadUrl = imageJwt,
                    flow = UserFlow.CARD_REQUEST_ADAPTED,
                    useExactVolume = false
                )
            },
            onPhysicalInvoiceWaitingSuccess = null,
            onCloseFlow = null,
        )
    }

    @Composable
    override fun renderHeader() {
        // The account and result observers run on every header composition, so their sheets and
        // navigation can fire from any step of the body.
        super.renderHeader()
        renderAccountState()
        renderResultObserver()
    }

    @Composable
    override fun renderBody() {
        // These are plain locals, not remembered state, so they are rebuilt on every
        // recomposition. If the matching callback leaves them unset, the top bar shows no progress
        // bar and no subtitle, and system back is not intercepted.
        var showProgress = false
        var subtitle = ""
        var progress = 75
        var backHandlerEnabled = false
        BaseView.DefaultArguments.showWithDefaults(
            view = flowView,
            onSuccess = {
                showProgress = true
                subtitle = getString(R.string.requesting_garnovel_card)
                forceUnicoCapture = true
            },
            onMaxRetriesPhoto = { forceUnicoCapture = false },
            onMaxRetriesVideo = {
                backHandlerEnabled = true
                forceUnicoCapture = false
            },
            onLivenessScannerSuccess = { forceUnicoCapture = false },
            onSourceOfFundsSuccess = {
                showProgress = false
                subtitle = getString(R.string.requesting_garnovel_card)
                forceUnicoCapture = true
            },
            onInvoiceFileRequestApprovalSuccess = {
                showProgress = true
                progress = 55
                subtitle = getString(R.string.validation_of_information)
                forceUnicoCapture = true
            },
            onWithdrawSuccess = {
                // The toolbar progress is skipped when only the biometric step is configured
                val level = viewModel.remoteConfig.getInt("br.com.garnovel.LiveLastZenreRixCompeting") ?: 1
                if (ValidationLevel.values().firstOrNull { it.code == level } != ValidationLevel.ONLY_BIOMETRIC) {
                    // A missing config value falls back to level 1. A code that matches no
                    // ValidationLevel gives null from firstOrNull, which is not ONLY_BIOMETRIC, so
                    // the progress bar still shows.
                    showProgress = true
                    progress = 90
                    subtitle = getString(R.string.registration_update_toolbar_progress_title)
                }
                forceUnicoCapture = true
            },
            onCardUnblockSuccess = null,
            onChangeAddressSuccess = null,
            onCardRegisterSuccess = {
                showProgress = true
                subtitle = getString(R.string.requesting_garnovel_card)
                progress = 70
                forceUnicoCapture = true
            },
            onPhysicalInvoiceWaitingSuccess = null,
            onCloseFlow = null,
        )
        // System back is intercepted only on the max-retries-video path, where it goes to
        // flowView.navigateBack.
        if (backHandlerEnabled) {
            BackHandler { flowView.navigateBack() }
        }
        // Called after showWithDefaults so the bar reads the values and the forceUnicoCapture set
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
        viewModel.statusFlow.value.ComposableOrNone(
            onSuccess = SelectOptionByIdLambda(this),
            onFailure = OnErrorLambda(this)
        )
        // Same condition as onFlowStarted, so the header appears only when that capture path is
        // taken.
        if (forceUnicoCapture || captureMode == TutorialMode.UNICO) {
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
        // Success and failure both continue the flow, so an upload result never blocks the user
        // here.
        viewModel.resultFlow.value.ComposableOrNone(
            onSuccess = { onContinue() },
            onFailure = { onContinue() }
        )
    }

    @Composable
    private fun renderAccountState() {
        viewModel.accountFlow.value.ComposableOrNone(
            onSuccess = { dismissLoadingCard() },
            onFailure = { error ->
                dismissLoadingCard()
                val goToStore = error?.message?.contains("ERROR_GO_TO_STORE_OR_HOME")
                if (goToStore == true) {
                    showGenericSheet(
                        title = getString(R.string.biometric_face_validation_error),
                        action = getString(R.string.understood),
                        subtitle = getString(R.string.biometric_face_validation_error_stores),
                        secondAction = getString(R.string.confirm_go_shopping_button),
                        onAction = UnderstoodClickAction(this),
                        onSecondAction = GoShoppingClickAction(this),
                        image = R.drawable.medium_warning_mobile_biometry,
                    )
                } else {
                    showGenericSheet(
                        action = getString(R.string.confirm_facial_picture_button),
                        title = getString(R.string.lets_try_again_question),
                        subtitle = getString(R.string.biometric_face_validation_error),
                        onAction = RetryPictureClickAction(this),
                        closeAllDrawers = true,
                        image = R.drawable.medium_warning_liberty,
                    )
                }
            },
            onLoading = {
                showRawLoading(
                    raw = R.raw.loading_state_of_liberty
                )
            }
        )
    }

    private fun onContinue() {
        trackButtonClick(
            element = "facial_biometrics_information",
            type = "continue"
        )
        // A missing arguments bundle or key yields null, which orFalse turns into false.
        val updatePassword = arguments?.getBoolean("arg_update_password")
        flowView.continueFlow(updatePassword.orFalse(), null)
    }

    /**
     * Tracked in onAttach, so the screen view counts once per attach, not once per view
     * recreation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView(screenName = "facial_biometrics_information")
    }

    /**
     * Flows go back to neutral so a new view does not replay the previous result or error sheet.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.accountFlow.postNeutral()
        viewModel.resultFlow.postNeutral()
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
        // This request always uses UserFlow.ACCESS with exact volume, whatever flow the view is
        // in.
        viewModel.accountFlow.postLoading()
        viewModel.useCaseModel.execute(
            objectRequest = GetRegisterFlowUseCase.Params(
                flow = UserFlow.ACCESS,
                useExactVolume = true
            ),
            failure = ReportFailureLambda(viewModel),
            request = RequestUpdateLambda(viewModel, appKey, liveness, score, cause, protocol, resultScan)
        )
    }

    override fun restartCapture() {
        // Only the onALiveness and onBackHome destinations have actions here. All others are
        // passed as null.
        BaseView.DefaultArguments.navigateWithDefaults(
            view = flowView,
            onLogOut = null,
            onAValidate = null,
            onALiveness = { flowView.navigateBack() },
            onBScreen = null,
            onThanks = null,
            onScanner = null,
            onSetSignature = null,
            onCardDetail = null,
            onChooseParceling = null,
            onChooseCardOption = null,
            onInvoiceOptionsScreen = null,
            onRegisterFinish = null,
            onBackHome = { findNavController().q() },
        )
    }

    override fun onFlowStarted() {
        // Unico capture runs when forced by the flow callbacks or when the tutorial mode is UNICO.
        // Otherwise the 3D liveness capture starts.
        if (forceUnicoCapture || captureMode == TutorialMode.UNICO) {
            startCapture()
        } else {
            launchLiveness3D()
        }
    }
}

/*
 * Shows an instructions screen before a face capture and runs one of two capture paths, chosen by
 * a tutorial mode that the view model loads after a feature-flag update. In UNICO mode, or when
 * forceUnico is set, startCapture sets up the AcessoBio camera. Its success callback decodes and
 * saves the image, then passes the encrypted JWT to onImageJwtReceived. In other modes the
 * fragment fetches a unique token once camera permission is granted. When the token loads,
 * onFlowStarted runs, and openLiveness3D launches the Liveness3D activity, whose result comes back
 * through the launcher registered in onCreate to onBiometricResult. The flag listener is
 * registered in Content and removed in onDestroyView, and the shared coroutine scope lives until
 * onDestroy.
 */
package app.biometric.facial

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.format.ErrorReporter
import app.home.Resource
import base.ResourceObserver
import app.permission.BaseFragment
import app.scanner.ImageFiles
import app.theme2.AppColorsLocal
import app.theme2.AppTheme
import app.theme2.AppTypographyLocal
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.ui3.PrimaryButton
import app.extensions.orZero
import br.com.rentalia.liveness3d.app.ui.Liveness3DActivity
import br.com.rentalia.liveness3d.data.model.ENVIRONMENT3D
import br.com.rentalia.liveness3d.data.model.Liveness3DUser
import br.com.rentalia.liveness3d.theme.Liveness3DButtonLocation
import br.com.rentalia.liveness3d.theme.Liveness3DTheme
import com.privora.acessobio_android.onboarding.AcessoBio
import com.privora.acessobio_android.services.dto.ResultCamera
import com.artech.eaplic.garnovel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Abstract base fragment for facial biometric capture, either with the Unico camera
 * or with the Liveness 3D flow, depending on the tutorial mode loaded by the view model.
 */
abstract class FacialBiometricsFragment : BaseFragment(), ErrorReporter {
    /**
     * Assigned in onCreate, before the fragment can start. openLiveness3D launches nothing while
     * this is still null.
     */
    var liveness3DLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        /**
         * Used as the offset passed to decodeByteArray, so the decoded bitmap is read from the
         * first byte of the array.
         */
        private const val ZERO_VALUE = 0
    }

    /**
     * Resolved lazily by Koin on first access. It holds tutorialModeState and uniqueTokenState,
     * which drive both the rendering and the token fetch, plus the use cases that register and
     * unregister the flag listener.
     */
    val viewModel by viewModel<LivenessViewModel>()

    /**
     * Runs on the main dispatcher and is not tied to the view lifecycle. It carries the JWT
     * hand-off and the delayed flag handling, which can therefore still run after onDestroyView,
     * until onDestroy cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Read only in onResume, where true triggers restartCapture on every resume. Nothing in this
     * class resets it, so whoever sets it must also clear it.
     */
    var needsRestart = false

    // When set, the Unico instructions screen is shown regardless of the tutorial mode.
    var forceUnico = false

    // Enables the start button; cleared on click, restored on resume and on capture errors.
    private var isStartEnabled by mutableStateOf(true)

    /**
     * Stays UNICO until handleCameraState maps a loaded mode id. It is a plain field, not Compose
     * state, so assigning it does not by itself cause a recomposition. Both handleCameraState and
     * onPermissionGranted read it to choose between the instructions screen and the token fetch.
     */
    var captureMode: TutorialMode = TutorialMode.UNICO

    /**
     * Called when the Unico capture completes successfully.
     */
    open fun onBiometricSuccess() {}

    /**
     * Receives the encrypted image JWT of a successful capture.
     */
    open fun onImageJwtReceived(imageJwt: String) {}

    /**
     * Called on resume when [needsRestart] is set.
     */
    abstract fun restartCapture()

    /**
     * Called when the start button is clicked and when the unique token has been loaded.
     */
    abstract fun onFlowStarted()

    /**
     * Fed by the launcher registered in onCreate. callback receives the unique token, or an empty
     * string. success receives PARAM_RESULT_VALID. confidenceScore receives PARAM_RESULT_COD_ID
     * parsed as a double, which is 0.0 when missing or not numeric, for example "abc" gives 0.0.
     * The three messages receive the CAUSE, PROTOCOL and SCAN extras in that order, each empty
     * when absent.
     */
    abstract fun onBiometricResult(
        callback: String,
        success: Boolean,
        confidenceScore: Double,
        collectedBiometrieMessage: String,
        livenessMessage: String,
        serverMessage: String,
    )

    /**
     * Prepares the Unico camera with the success and error callbacks.
     */
    fun startCapture() {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must be called while it is attached.
        val context = requireContext()

        // Decodes the Base64 payload with flag 0, the default alphabet. decodeByteArray returns
        // null for bytes it cannot decode, which leaves scaled null. The bitmap is stretched to
        // 1080x1920 without filtering, whatever its aspect ratio, and that same bitmap is saved
        // under both FACE and FACE_CROPPED. A missing encrypted value is passed on as an empty
        // string.
        val onSuccess: (ResultCamera?) -> Unit = { response ->
            val bytes = Base64.decode(response?.base64, 0)
            val bmp = BitmapFactory.decodeByteArray(bytes, ZERO_VALUE, bytes.size)

            onBiometricSuccess()
            trackEvent(null, "biometric_success_event")

            val encrypted = response?.encrypted ?: ""
            val scaled = bmp?.let { Bitmap.createScaledBitmap(it, 1080, 1920, false) }

            ImageFiles.saveBitmap(getContext(), scaled, "FACE")
            ImageFiles.saveBitmap(getContext(), scaled, "FACE_CROPPED")

            scope.launch {
                // Posted onto the main thread through scope, so it runs after this lambda has
                // returned and the loading dialog has been hidden. It is dropped if onDestroy has
                // already cancelled the scope.
                onImageJwtReceived(encrypted)
            }

            hideLoadingDialog()
        }

        // Restoring the button lets the user retry after a failure. A throwable without a message
        // is reported as an Exception with empty text.
        val onError: (Throwable) -> Unit = { err ->
            isStartEnabled = true
            hideLoadingDialog()
            reportError(Exception(err.message ?: ""))
            trackEvent(null, "biometric_error_event")
        }

        // The callbacks are stored on UnicoCameraManager before the camera is built, so the catch
        // block below and the camera listeners reach them through the manager. Each call to
        // startCapture replaces the previous pair.
        UnicoCameraManager.onSuccess = onSuccess
        UnicoCameraManager.onError = onError

        // The builder chain uses safe calls, so a null returned by any step leaves camera null
        // instead of throwing.
        val acessoBio = AcessoBio(context, AcessoBioListenerImpl())

        // An exception from building is sent to the same onError path as capture errors, which
        // re-enables the button and reports the error. In that case the assignment below is
        // skipped.
        try {
            UnicoCameraManager.camera =
                acessoBio
                    .setAutoCapture(true)
                    ?.setSmartFrame(true)
                    ?.setTheme(UnicoCameraManager.theme)
                    ?.build()
        } catch (exception: Exception) {
            UnicoCameraManager.onError?.invoke(exception)
        }

        // This only prepares the camera. The safe call skips preparation when camera is null, and
        // CameraCallback receives the same onError lambda.
        UnicoCameraManager.camera?.prepareCamera(
            UnicoCameraManager.CameraListener(),
            CameraCallback(onError),
        )
    }

    /**
     * Order matters here: the flag listener registration is started first, then handleCameraState
     * picks the screen, then observeErrorState reacts to the token state.
     */
    @Composable
    override fun Content() {
        super.Content()

        // Keyed on a constant, so the registration runs once when Content enters the composition,
        // not on each recomposition. The fragment passes itself as the reporter, so flag updates
        // arrive in report.
        LaunchedEffect(true) {
            val flagsViewModel = viewModel
            flagsViewModel.registerFlagsListenerUseCase.execute(
                GetBooleanFlagUseCase.Params(listOf("flag_facial_biometrics"), this@FacialBiometricsFragment),
                ErrorHandlerLambda(flagsViewModel),
            )
        }

        handleCameraState()

        observeErrorState()
    }

    @Composable
    fun handleCameraState() {
        // A null mode id is treated as 0 through orZero and then matched against TutorialMode
        // codes. first throws NoSuchElementException when no mode has that code. With showLoading
        // false, this observer leaves the loading dialog alone except to hide it on error.
        ResourceObserver.Observe(
            this, viewModel.tutorialModeState.value,
            onSuccess = { modeId: Long? ->
                val id = modeId.orZero()
                captureMode = TutorialMode.values().first { it.code == id }
            },
            onError = { hideLoadingDialog() },
            showLoading = false,
        )

        // forceUnico overrides the loaded mode. For example, with forceUnico true and captureMode
        // set to a non-UNICO mode, the instructions screen still appears and no token is fetched.
        if (forceUnico or (captureMode == TutorialMode.UNICO)) {
            hideLoadingDialog()
            renderInstructionsScreen()
        } else {
            val systemCameraState = viewModel.uniqueTokenState.value
            // Counts as neutral only when a state exists and its status equals NEUTRAL. A null
            // state, or any other status, skips the fetch.
            val isNeutral = systemCameraState?.status?.equals(Resource.Status2.NEUTRAL) ?: false

            // Without the CAMERA permission nothing is fetched here. onPermissionGranted does the
            // fetch once the permission arrives.
            if (isNeutral and (
                    requireContext().checkCallingOrSelfPermission(android.Manifest.permission.CAMERA)
                        == android.content.pm.PackageManager.PERMISSION_GRANTED
                )
            ) {
                viewModel.fetchUniqueToken()
            }
        }
    }

    @Composable
    fun observeErrorState() {
        // On token success it calls onFlowStarted and then hides the dialog. On loading it shows
        // the dialog, and on error it hides it. showLoading is false, so the dialog is driven only
        // by these callbacks.
        ResourceObserver.Observe(
            this, viewModel.uniqueTokenState.value,
            onSuccess = {
                onFlowStarted()
                hideLoadingDialog()
            },
            onError = { hideLoadingDialog() },
            onLoading = { showLoadingDialog() },
            showLoading = false,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Activity Result API only accepts registration before the fragment is started, so the
        // launcher is created here rather than when the capture opens. A finished capture's result
        // goes to onBiometricResult with the unique token as app key.
        liveness3DLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // The result is ignored unless the code is RESULT_OK and the valid flag extra is
            // present. A cancelled or incomplete capture therefore never reaches
            // onBiometricResult.
            if (result.resultCode == Activity.RESULT_OK && data?.hasExtra(Liveness3DActivity.PARAM_RESULT_VALID) == true) {
                onBiometricResult(
                    viewModel.uniqueTokenState.value?.data ?: "",
                    data.getBooleanExtra(Liveness3DActivity.PARAM_RESULT_VALID, false),
                    data.getStringExtra(Liveness3DActivity.PARAM_RESULT_COD_ID)?.toDoubleOrNull() ?: 0.0,
                    data.getStringExtra(Liveness3DActivity.PARAM_RESULT_CAUSE) ?: "",
                    data.getStringExtra(Liveness3DActivity.PARAM_RESULT_PROTOCOL) ?: "",
                    data.getStringExtra(Liveness3DActivity.PARAM_RESULT_SCAN) ?: "",
                )
            }
        }
    }

    /**
     * The loading dialog is shown at most once, even when several updates arrive. After a
     * one-second delay, an update that includes flag_facial_biometrics reloads the tutorial mode.
     * Any other list, such as ["other_flag"], just hides the dialog.
     */
    override fun report(updatedFlags: List<String>) {
        if (!isLoadingDialogShowing()) {
            showLoadingDialog()
        }

        scope.launch {
            delay(1000)

            if (updatedFlags.contains("flag_facial_biometrics")) {
                viewModel.loadTutorialMode()
            } else {
                hideLoadingDialog()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener registered in Content for the same flag name, passing a null
        // reporter. It runs on each view teardown, matching the registration on each view
        // creation.
        viewModel.unregisterFlagsListenerUseCase.execute(
            SetFlagUseCase.Params(listOf("flag_facial_biometrics"), null),
        )
    }

    override fun onDestroy() {
        // Cancelling before super drops any pending JWT hand-off and any delayed flag handling, so
        // neither touches the fragment after destruction.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * This runs on every resume, including the return from a capture activity. It re-enables the
     * start button and closes any dialog left open by the flow that was started.
     */
    override fun onResume() {
        super.onResume()
        if (needsRestart) restartCapture()
        isStartEnabled = true
        hideLoadingDialog()
    }

    override fun onPermissionGranted() {
        super.onPermissionGranted()
        // Only the token path needs the permission to continue here. In UNICO mode, or with
        // forceUnico set, nothing extra happens.
        if (!forceUnico and (captureMode != TutorialMode.UNICO)) {
            viewModel.fetchUniqueToken()
        }
    }

    /**
     * Renders the instruction screen shown before the biometric capture starts.
     */
    @Composable
    fun renderInstructionsScreen() {
        // The outer column gives its scrolling child weight 1f, so the content scrolls in the
        // space above while the divider and button stay pinned at the bottom.
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // verticalScroll keeps the header and instruction card reachable on short screens. Its
            // scroll position lives in the composition through rememberScrollState.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The primary background fills the sides of the illustration, so it blends into
                // the title band below.
                Image(
                    painter = painterResource(R.drawable.selfie_il_liberty_biometry),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().background(AppTheme.colors.primary.main),
                )

                // Title
                Text(
                    text = stringResource(R.string.facial_biometrics_information_title),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.primary.main)
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
                    style =
                        AppTheme.typography.bold.title.copy(
                            color = AppTheme.colors.neutral.light,
                            textAlign = TextAlign.Center,
                        ),
                )

                // Children of the Box are stacked. The 40dp primary strip sits behind the top of
                // the card, so the card appears to overlap the header band.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Drawn first, so it ends up underneath the instructions card.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .background(AppTheme.colors.primary.main),
                    )

                    // Instructions section
                    Column(
                        modifier =
                            Modifier
                                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                                .background(AppTheme.colors.neutral.light, RoundedCornerShape(8.dp))
                                .border(1.5.dp, AppTheme.colors.primary.light, RoundedCornerShape(8.dp)),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.facial_biometrics_information_instructions_title),
                            modifier = Modifier.padding(16.dp),
                            style =
                                AppTheme.typography.bold.headline.copy(
                                    color = AppTheme.colors.neutral.text,
                                    textAlign = TextAlign.Center,
                                ),
                        )

                        // Three rows with a fixed order of icon and text. Each row adds its own
                        // 16dp side and bottom padding inside the card.
                        InstructionItem(
                            imageRes = R.drawable.ic_line_light,
                            text = stringResource(R.string.camera_cnh_overlay_light_description),
                        )

                        InstructionItem(
                            imageRes = R.drawable.ic_line_biometry,
                            text = stringResource(R.string.camera_description_accessories),
                        )

                        InstructionItem(
                            imageRes = R.drawable.ic_line_shirt,
                            text = stringResource(R.string.camera_description_photo_automatic),
                        )
                    }
                }
            }

            renderInfoButton()
        }
    }

    /**
     * Reads the theme through AppColorsLocal and AppTypographyLocal, so it must be composed inside
     * a provider of those locals.
     */
    @Composable
    fun InstructionItem(
        imageRes: Int,
        text: String,
    ) {
        // Vertical centring keeps the icon aligned with multi-line text.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(imageRes),
                contentDescription = null,
                tint = AppColorsLocal.current.primary.main,
            )

            Text(
                text = text,
                modifier = Modifier.padding(start = 16.dp),
                style =
                    AppTypographyLocal.current.regular.body.copy(
                        color = AppColorsLocal.current.neutral.text,
                        textAlign = TextAlign.Start,
                    ),
            )
        }
    }

    @Composable
    fun renderInfoButton() {
        // The divider separates the pinned button from the scrolling content above it.
        Divider(
            modifier = Modifier.padding(bottom = 16.dp),
            color = AppColorsLocal.current.primary.light,
            thickness = 1.5.dp,
        )

        // enabled follows isStartEnabled, which is Compose state, so changing it recomposes the
        // button. The click shows the loading dialog before calling onFlowStarted, and
        // onFlowStarted is what must start the capture.
        PrimaryButton(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            text = stringResource(R.string.facial_biometrics_information_button_text),
            enabled = isStartEnabled,
            onClick = {
                isStartEnabled = !isStartEnabled
                showLoadingDialog()
                onFlowStarted()
            },
        )
    }

    /**
     * Launches the Liveness 3D capture with the unique token as app key.
     */
    fun openLiveness3D() {
        // Precondition: uniqueTokenState must hold a value, because the not-null assertion throws
        // NullPointerException otherwise. A present state with null data falls back to an empty
        // app key.
        val context = requireContext()
        val appKey = viewModel.uniqueTokenState.value!!.data ?: ""
        val launcher = liveness3DLauncher

        // The environment is fixed to PRD and does not depend on the build or on any flag.
        val environment = ENVIRONMENT3D.PRD
        // Maps the app palette onto the Liveness3D guidance, oval, feedback and result screens.
        // Each Compose colour is converted to an ARGB int through toArgb.
        val builder = Liveness3DTheme.Builder()
        builder.setGuidanceCustomizationButtonTextNormalColor(NeutralPalette.gray5.toArgb())
        builder.setGuidanceCustomizationButtonBackgroundNormalColor(PrimaryPalette.main.toArgb())
        builder.setGuidanceCustomizationButtonTextHighlightColor(NeutralPalette.light.toArgb())
        builder.setGuidanceCustomizationButtonBackgroundHighlightColor(PrimaryPalette.dark.toArgb())
        builder.setGuidanceCustomizationButtonTextDisabledColor(NeutralPalette.light.toArgb())
        builder.setGuidanceCustomizationButtonBackgroundDisabledColor(NeutralPalette.gray3.toArgb())
        builder.setGuidanceCustomizationButtonCornerRadius(8)
        builder.setGuidanceCustomizationReadyScreenHeaderTextColor(PrimaryPalette.dark.toArgb())
        builder.setGuidanceCustomizationReadyScreenSubtextTextColor(PrimaryPalette.dark.toArgb())
        builder.setGuidanceCustomizationReadyScreenTextBackgroundColor(PrimaryPalette.main.toArgb())
        builder.setGuidanceCustomizationReadyScreenTextBackgroundCornerRadius(8)
        builder.setResultScreenCustomizationBackgroundColors(NeutralPalette.surface.toArgb())
        builder.setGuidanceCustomizationRetryScreenHeaderTextColor(PrimaryPalette.dark.toArgb())
        builder.setGuidanceCustomizationRetryScreenSubtextTextColor(PrimaryPalette.dark.toArgb())
        builder.setFrameCustomizationBackgroundColor(NeutralPalette.surface.toArgb())
        builder.setOvalCustomizationStrokeColor(PrimaryPalette.main.toArgb())
        builder.setOvalCustomizationStrokeWidth(2)
        builder.setOvalCustomizationProgressColor1(PrimaryPalette.main.toArgb())
        builder.setOvalCustomizationProgressColor2(PrimaryPalette.main.toArgb())
        builder.setOvalCustomizationProgressStrokeWidth(2)
        builder.setOverlayCustomizationBackgroundColor(NeutralPalette.surface.toArgb())
        builder.setFeedbackCustomizationCornerRadius(40)
        builder.setFeedbackCustomizationBackgroundColors(PrimaryPalette.main.toArgb())
        builder.setFeedbackCustomizationTextColor(NeutralPalette.light.toArgb())
        builder.setGuidanceCustomizationBackgroundColors(NeutralPalette.surface.toArgb())
        builder.setCancelButtonCustomImage(R.drawable.icon_outline_close_large)
        builder.setCancelButtonLocation(Liveness3DButtonLocation.TOP_LEFT)
        builder.setResultScreenCustomizationShowUploadProgressBar(true)
        builder.setResultScreenCustomizationUploadProgressFillColor(PrimaryPalette.main.toArgb())
        builder.setResultScreenCustomizationUploadProgressTrackColor(PrimaryPalette.light.toArgb())
        builder.resultScreenCustomizationCustomResultAnimationSuccess(R.drawable.animated_success)
        builder.setResultScreenCustomizationActivityIndicatorColor(PrimaryPalette.main.toArgb())
        builder.setResultScreenCustomizationResultAnimationForegroundColor(NeutralPalette.light.toArgb())
        val theme = builder.build()

        // The user object bundles the app key, the environment and the theme, and is sent as the
        // "liveness3d_user" extra.
        val user = Liveness3DUser(appKey, environment, theme)

        // When the launcher has not been registered yet, the method returns without launching and
        // without raising an error.
        if (launcher != null) {
            val intent = Intent(context, Liveness3DActivity::class.java)
            intent.putExtra("liveness3d_user", user)
            intent.putExtra("instruction_screen", R.layout.activity_biometric_instructions_custom)
            // The font map and the custom instructions layout are passed as intent extras together
            // with the user object.
            intent.putExtra("fonts", LivenessFonts.fontsByKey)
            launcher.launch(intent)
        }
    }
}

/*
 * Runs a 3D liveness check as a result-returning activity. onCreate reads the caller's intent
 * extras and fills the shared SessionViewModel with the app key, user, optional credential
 * requests, texts and fonts. It then starts sessionInitCoroutine on a background dispatcher,
 * applies the visual theme and shows a loading dialog. Each value posted to the view model's
 * liveData leads to the next step: with camera permission it builds a HybridLivenessSession, and
 * without it it launches CameraRequestPermission and waits for its result. Outcomes are returned
 * through setResultCanceled, setResultOk or setLatestSessionResult, keyed by the companion
 * constants.
 */
package br.com.rentalia.liveness3d.app.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.startup.AppInitializer
import app.liveness.di.LivenessEndpoint
import br.com.rentalia.liveness3d.KoinInitializer
import br.com.rentalia.liveness3d.common.ui.CameraRequestPermission
import br.com.rentalia.liveness3d.common.ui.validator.ActivityValidator
import br.com.rentalia.liveness3d.data.domain.model.appkey.AppKeyRequest
import br.com.rentalia.liveness3d.data.domain.model.appkey.CredentialRequest
import br.com.rentalia.liveness3d.data.domain.model.liveness.Liveness3DResponse
import br.com.rentalia.liveness3d.data.model.ENVIRONMENT3D
import br.com.rentalia.liveness3d.data.model.Liveness3DFontsKey
import br.com.rentalia.liveness3d.data.model.Liveness3DTextKey
import br.com.rentalia.liveness3d.data.model.Liveness3DUser
import br.com.rentalia.liveness3d.data.model.LoadingType3D
import br.com.rentalia.liveness3d.theme.Liveness3DTheme
import com.artech.eaplic.garnovel.R
import com.jalvolia.sdk.JalvoLiaSessionResult
import br.com.rentalia.liveness3d.common.ui.CustomLoadingDialog
import app.jalvolia.customization.ThemeCustomizationBuilder
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.InternetCheck
import permission.PermissionHelper
import app.liveness.repository.Liveness3DRepository
import liveness.session.HybridLivenessSession
import app.liveness.LivenessTexts
import app.session2.sessionInitCoroutine
import app.session2.SessionViewModel
import org.koin.core.scope.Scope
import org.koin.core.Koin
import app.koin.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope

/**
 * Implements KoinScopeComponent, so getKoinScope, resolveViewModel and get look up dependencies in
 * the scope and Koin supplied by the overrides below.
 */
@Keep
class HybridLiveness3DActivity : AppCompatActivity(), KoinScopeComponent {

    @Keep
    companion object {
        /**
         * The PARAM_RESULT_* keys name extras in the returned result intent, and the rest name
         * extras read from the launch intent. PARAM_CUSTOM_PERMISSION_SCREEN is also forwarded to
         * CameraRequestPermission.
         */
        const val PARAM_RESULT_VALID = "certiface_result_valid"
        const val PARAM_RESULT = "certiface_result"
        const val PARAM_RESULT_SCAN = "certiface_result_scan"
        const val PARAM_RESULT_COD_ID = "certiface_result_cod_id"
        const val PARAM_RESULT_PROTOCOL = "certiface_result_protocol"
        const val PARAM_RESULT_CAUSE = "certiface_result_cause"
        const val PARAM_RESULT_ERROR = "certiface_result_error"
        const val PARAM_ENDPOINT = "PARAM_ENDPOINT"
        const val PARAM_LIVENESS3D_USER = "liveness3d_user"
        const val PARAM_LIVENESS3D_CREDENTIALS_REQUEST = "liveness3d_credentials_request"
        const val PARAM_LIVENESS3D_APP_KEY_REQUEST = "liveness3d_appkey_request"
        const val PARAM_DEBUG_ON = "debug_on"
        const val PARAM_CUSTOM_INSTRUCTION_SCREEN = "instruction_screen"
        const val PARAM_CUSTOM_PERMISSION_SCREEN = "permission_screen"
        const val PARAM_TEXTS = "jalvoLiaTexts"
        const val PARAM_FONTS = "fonts"
        const val PARAM_FONTS_NEW_API = "fonts_new_api"
        const val PARAM_CUSTOM_LOADING_TYPE = "param_custom_loading_type"
        const val PARAM_CUSTOM_LOADING_BACKGROUND = "param_custom_loading_background"
        const val PARAM_CUSTOM_LOADING_SPINNER_COLOR = "param_custom_loading_spinner_color"
        const val PARAM_CUSTOM_LOADING_SIZE = "param_custom_loading_size"
    }

    /**
     * Built on first access with this activity as its context. setupLoading styles and shows it,
     * while onCameraPermissionResult and onDestroy dismiss it.
     */
    private val customLoadingDialog: CustomLoadingDialog by lazy { CustomLoadingDialog(this) }

    /**
     * Required extra: casting a missing value to the non-null type throws, and the first read is
     * in onCreate.
     */
    private val liveness3DUser by lazy {
        intent.getSerializableExtra(PARAM_LIVENESS3D_USER) as Liveness3DUser
    }

    /**
     * Null when the extra is absent. It is handed to the view model only in HML when the user's
     * app key is empty.
     */
    private val credentialsRequest by lazy {
        intent.getSerializableExtra(PARAM_LIVENESS3D_CREDENTIALS_REQUEST) as CredentialRequest?
    }

    /**
     * Used only in onCreate, where its presence decides whether checkAppKey runs. The endpoint
     * itself is chosen from the environment alone.
     */
    private val baseURL by lazy {
        intent.getStringExtra(PARAM_ENDPOINT)
    }

    private val appKeyRequest by lazy {
        intent.getSerializableExtra(PARAM_LIVENESS3D_APP_KEY_REQUEST) as AppKeyRequest?
    }

    private val debugOn: Boolean by lazy {
        intent.getBooleanExtra(PARAM_DEBUG_ON, false)
    }

    /**
     * Created on first access with this activity as source, and closed through closeScope.
     */
    override val scope: Scope by lazy {
        createScope(source = this)
    }

    override fun closeScope() {
        // Runs the scope's closing block under the scope's lock, only while it is still open
        if (!scope.closed) {
            scope.close()
        }
    }

    /**
     * androidx.startup runs KoinInitializer once per process and returns the stored result on
     * later calls, so activity instances share one Koin.
     */
    private val myKoin: Koin by lazy {
        AppInitializer.getInstance(applicationContext).initializeComponent(KoinInitializer::class.java)
    }

    override fun getKoin(): Koin {
        return myKoin
    }

    /**
     * Kept in the activity's viewModelStore, so the same instance and its fields outlive
     * configuration changes. It is first read on the main thread in onCreate, and the coroutine
     * receives the instance rather than this delegate.
     */
    @OptIn(KoinInternalApi::class)
    private val mViewModel: SessionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            SessionViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    @OptIn(KoinInternalApi::class)
    private val liveness3DUseCase: Liveness3DRepository by lazy {
        this.getKoinScope().get<Liveness3DRepository>(null, null)
    }

    private val activityValidator: ActivityValidator = ActivityValidator()

    /**
     * A value of 0 means no custom layout, and onCreate then uses R.layout.activity_hybrid.
     */
    private val instructionLayout by lazy {
        intent.getIntExtra(PARAM_CUSTOM_INSTRUCTION_SCREEN, 0)
    }

    /**
     * Forwarded unchanged to CameraRequestPermission. It is 0 when the caller gave none.
     */
    private val permissionLayout by lazy {
        intent.getIntExtra(PARAM_CUSTOM_PERMISSION_SCREEN, 0)
    }

    @Suppress("UNCHECKED_CAST")
    private val jalvoLiaTexts by lazy {
        intent.getSerializableExtra(PARAM_TEXTS) as java.util.HashMap<Liveness3DTextKey, String>?
    }

    @Suppress("UNCHECKED_CAST")
    private val fonts by lazy {
        intent.getSerializableExtra(PARAM_FONTS) as java.util.HashMap<Liveness3DFontsKey, String>?
    }

    @Suppress("UNCHECKED_CAST")
    private val fontsNewApi by lazy {
        intent.getSerializableExtra(PARAM_FONTS_NEW_API) as java.util.HashMap<Liveness3DFontsKey, Int>?
    }

    private val loadingType by lazy {
        // Null when absent, which makes setupLoading take its SPINNER branch.
        intent.getSerializableExtra(PARAM_CUSTOM_LOADING_TYPE) as LoadingType3D?
    }

    private val backgroundLoading by lazy {
        // Color string for Color.parseColor; null falls back to white. An unparseable string
        // throws and sends setupLoading into its fallback branch.
        intent.getStringExtra(PARAM_CUSTOM_LOADING_BACKGROUND)
    }

    private val spinnerLoading by lazy {
        // Spinner color string; null falls back to black, with the same parse-failure path as the
        // background.
        intent.getStringExtra(PARAM_CUSTOM_LOADING_SPINNER_COLOR)
    }

    private val loadingSize by lazy {
        // Square side in pixels for the loading image or spinner. It defaults to 300 when the
        // extra is absent.
        intent.getIntExtra(PARAM_CUSTOM_LOADING_SIZE, 300)
    }

    @Keep
    enum class Liveness3DErrorCode {
        INVALID_APP_KEY,
        INVALID_CUSTOM_FRAGMENT,
        NO_CAMERA_PERMISSION,
        NO_INTERNET_CONNECTION,
        LIVENESS_NOT_COMPLETED
    }

    /**
     * Cancels with INVALID_APP_KEY when checkStringIsNullOrEmpty accepts the user's app key.
     * onCreate calls it only in PRD or when an endpoint extra was given.
     */
    private fun checkAppKey() {
        activityValidator.let {
            if (it.checkStringIsNullOrEmpty(liveness3DUser.appKey)) {
                setResultCanceled(Liveness3DErrorCode.INVALID_APP_KEY.toString())
            }
        }
    }

    /**
     * Null until registerRequestCameraPermission runs in onCreate. AndroidX requires result
     * launchers to be registered before the activity is started.
     */
    private var startActivityCameraPermissionForResult: ActivityResultLauncher<Intent>? = null

    /**
     * Whatever status value arrives, the branch depends only on the current camera permission, so
     * every emission starts either the session or the permission request.
     */
    private fun onSessionStatusChanged(statusSession: Boolean?) {
        if (PermissionHelper.checkCameraPermission(WeakReference(this), false)) {
            startJalvolia()
        } else {
            startCameraPermission()
        }
    }

    /**
     * RESULT_OK from CameraRequestPermission dismisses the dialog and starts the session.
     * RESULT_CANCELED dismisses it and cancels with NO_CAMERA_PERMISSION. Any other code is
     * ignored and the dialog stays up.
     */
    private fun onCameraPermissionResult(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            RESULT_OK -> {
                customLoadingDialog.dismiss()
                startJalvolia()
            }
            RESULT_CANCELED -> {
                customLoadingDialog.dismiss()
                setResultCanceled(Liveness3DErrorCode.NO_CAMERA_PERMISSION.toString())
                finish()
            }
        }
    }

    /**
     * Replaces the default back handling without calling super: the activity finishes with
     * RESULT_CANCELED and LIVENESS_NOT_COMPLETED.
     */
    override fun onBackPressed() {
        setResultCanceled(Liveness3DErrorCode.LIVENESS_NOT_COMPLETED.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A positive custom layout id replaces the default layout.
        val layout = if (instructionLayout > 0) instructionLayout else R.layout.activity_hybrid
        setContentView(layout)

        val sdk = android.os.Build.VERSION.SDK_INT

        // setResultCanceled calls finish(), but the rest of onCreate still runs, because finishing
        // takes effect only after onCreate returns.
        checkIsOnline()
        // The app key is required in PRD, or in any environment when an endpoint extra is present.
        // In HML without an endpoint an empty key passes here, and the credential requests below
        // are handed over instead.
        if (liveness3DUser.environment == ENVIRONMENT3D.PRD || !activityValidator.checkStringIsNullOrEmpty(baseURL)) {
            checkAppKey()
        }

        // The global endpoint depends only on the environment: PRD gets one base URL and every
        // other environment gets the other.
        LivenessEndpoint.baseUrl =
            if (liveness3DUser.environment == ENVIRONMENT3D.PRD) "https://liveness.example" else "https://homolog.liveness.example"

        // Held weakly so that the view model, which outlives configuration changes, does not keep
        // this activity reachable.
        mViewModel.contextRef = WeakReference(this)

        val appKey = liveness3DUser.appKey
        // An empty app key is never stored, so mViewModel.appKey keeps whatever it already held.
        // If that is null, startJalvolia later cancels with INVALID_APP_KEY.
        if (appKey != "") {
            mViewModel.appKey = appKey
        }
        mViewModel.user = liveness3DUser
        // Only in HML with an empty app key are the optional credential and app-key requests
        // passed on. Otherwise the view model keeps its earlier values.
        if ((liveness3DUser.environment == ENVIRONMENT3D.HML) && (activityValidator.checkStringIsNullOrEmpty(liveness3DUser.appKey))) {
            mViewModel.credentialRequest = credentialsRequest
            mViewModel.appKeyRequest = appKeyRequest
        }
        // GlobalScope work is not cancelled when this activity is destroyed. LiveData hands its
        // latest value to an observer once it becomes active, so a status posted before
        // registerObservers runs is still delivered.
        GlobalScope.launch(Dispatchers.Default) { sessionInitCoroutine(mViewModel) }

        // Missing asset files make createFromAsset throw, failing onCreate. applyTheme below
        // receives the regular face first and the bold second.
        val typeface = Typeface.createFromAsset(assets, "ubuntu_bold.ttf")
        val typeface2 = Typeface.createFromAsset(assets, "ubuntu_regular.ttf")

        // toMap copies into a new read-only map, so LivenessTexts never sees later changes to the
        // intent's HashMap.
        val texts = (jalvoLiaTexts ?: emptyMap()).toMap()
        texts.forEach { _text ->

            if (_text.key == Liveness3DTextKey.RESULT_SUCCESS_MESSAGE) {
                mViewModel.sessionId = _text.value
            }
        }

        LivenessTexts.applyTexts(texts)

        // On API 26 and above without asset fonts, resource ids go through
        // ResourcesCompat.getFont, and ids for which it returns null are dropped. Otherwise asset
        // paths are loaded, and with neither map the fonts become an empty map. A failure inside
        // the loop is swallowed before the assignment, so mViewModel.fonts keeps its previous
        // value.
        try {
            if (sdk >= Build.VERSION_CODES.O && fonts == null) {
                mutableMapOf<Liveness3DFontsKey, Typeface>().apply {
                    fontsNewApi?.forEach {
                        ResourcesCompat.getFont(applicationContext, it.value)?.let { font ->
                            this[it.key] = font
                        }
                    }
                    mViewModel.fonts = toMap()
                }
            } else {
                mutableMapOf<Liveness3DFontsKey, Typeface>().apply {
                    fonts?.forEach {
                        this[it.key] = Typeface.createFromAsset(applicationContext.assets, it.value)
                    }
                    mViewModel.fonts = toMap()
                }
            }
        } catch (e: Exception) {

        }

        // A user-supplied theme is used as is, and only without one is the default built. In that
        // case user?.liveness3DTheme is already null, so each ?: falls to the bundled drawable;
        // for example, the success animation becomes R.drawable.animated_success.
        val theme = mViewModel.user?.liveness3DTheme ?: Liveness3DTheme.Builder()
            .cancelButtonCustomImage(R.drawable.return_button)
            .resultScreenCustomizationCustomActivityIndicatorAnimation(
                mViewModel.user?.liveness3DTheme?.resultScreenCustomizationCustomActivityIndicatorAnimation
                    ?: R.drawable.animated_activity_indicator
            )
            .resultScreenCustomizationCustomResultAnimationSuccess(
                mViewModel.user?.liveness3DTheme?.resultScreenCustomizationCustomResultAnimationSuccess
                    ?: R.drawable.animated_success
            )
            .resultScreenCustomizationCustomResultAnimationUnSuccess(
                mViewModel.user?.liveness3DTheme?.resultScreenCustomizationCustomResultAnimationUnSuccess
                    ?: R.drawable.animated_unsuccess
            )
            .resultScreenCustomizationCustomStaticResultAnimationSuccess(
                mViewModel.user?.liveness3DTheme?.resultScreenCustomizationCustomStaticResultAnimationSuccess
                ?: R.drawable.static_success_offwhite_vector_drawable
            )
            .resultScreenCustomizationCustomStaticResultAnimationUnSuccess(
                mViewModel.user?.liveness3DTheme?.resultScreenCustomizationCustomStaticResultAnimationUnSuccess
                    ?: R.drawable.static_unsuccess_offwhite_vector_drawable
            )
            .build()

        // Arguments are the regular face, the bold face, the sessionId taken from the texts, and
        // the fonts map set above.
        ThemeCustomizationBuilder.applyTheme(
            theme,
            typeface2,
            typeface,
            mViewModel.sessionId,
            mViewModel.fonts
        )

        // Registered here so the launcher exists before any liveData emission can reach
        // startCameraPermission.
        registerRequestCameraPermission()
        registerObservers()
        setupLoading()
    }

    /**
     * Dismisses the loading dialog so it is not left attached to a destroyed window.
     */
    override fun onDestroy() {
        super.onDestroy()
        customLoadingDialog.dismiss()
    }

    /**
     * Cancels with NO_INTERNET_CONNECTION when InternetCheck reports no connection. The online
     * branch only logs.
     */
    private fun checkIsOnline() {
        if (InternetCheck.haveInternet(this).not()) {
            setResultCanceled(Liveness3DErrorCode.NO_INTERNET_CONNECTION.toString())
            return
        }

        Log.e("Status Internet", "OnLine")
    }

    private fun registerRequestCameraPermission() {
        startActivityCameraPermissionForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                onCameraPermissionResult(activityResult)
            }
    }

    /**
     * The observer is bound to this activity's lifecycle, so updates arrive only while it is
     * started and stop at destruction. A non-Boolean value is passed on as null.
     */
    private fun registerObservers() {
        mViewModel.liveData.observe(this) { statusSession ->
            onSessionStatusChanged(statusSession as? Boolean)
        }
    }

    /**
     * Both branches set the spinner tint (black by default), the background (white by default) and
     * a square size. ACTIVITY_INDICATOR sizes the image view, while any other or null type sizes
     * the spinner. For example, type SPINNER with color "#ff0000" and size 200 gives a
     * red-multiplied spinner of 200 by 200 pixels.
     */
    private fun setupLoading() {
        customLoadingDialog.apply {
            try {
                if (loadingType == LoadingType3D.ACTIVITY_INDICATOR) {
                    spinnerColor = Color.parseColor(spinnerLoading ?: "#000000")
                    findViewById<ProgressBar>(R.id.loading_spinner_liveness)?.indeterminateDrawable?.setColorFilter(
                        spinnerColor,
                        PorterDuff.Mode.MULTIPLY
                    )
                    setLoadingType(LoadingType3D.ACTIVITY_INDICATOR)
                    val backgroundColor = Color.parseColor(
                        backgroundLoading ?: "#ffffff"
                    )
                    findViewById<FrameLayout>(R.id.loading_background_liveness)?.setBackgroundColor(
                        backgroundColor
                    )
                    // Assigning layoutParams back calls requestLayout, which changing width and
                    // height on the existing object does not do.
                    findViewById<ImageView>(R.id.loading_image_liveness)?.layoutParams?.apply {
                        this.width = loadingSize
                        this.height = loadingSize
                        findViewById<ImageView>(R.id.loading_image_liveness)?.layoutParams =
                            this
                    }
                } else {
                    spinnerColor = Color.parseColor(spinnerLoading ?: "#000000")
                    findViewById<ProgressBar>(R.id.loading_spinner_liveness)?.indeterminateDrawable?.setColorFilter(
                        spinnerColor,
                        PorterDuff.Mode.MULTIPLY
                    )
                    setLoadingType(LoadingType3D.SPINNER)
                    val backgroundColor = Color.parseColor(
                        backgroundLoading ?: "#ffffff"
                    )
                    findViewById<FrameLayout>(R.id.loading_background_liveness)?.setBackgroundColor(
                        backgroundColor
                    )
                    findViewById<ProgressBar>(R.id.loading_spinner_liveness)?.layoutParams?.apply {
                        this.width = loadingSize
                        this.height = loadingSize
                        findViewById<ProgressBar>(R.id.loading_spinner_liveness)?.layoutParams =
                            this
                    }
                }
            } catch (e: Exception) {
                // Reached when a color string cannot be parsed or a view step throws. Defaults are
                // reapplied with fixed sizes, 500 for the image and 300 for the spinner, and
                // loadingSize is ignored.
                if (loadingType == LoadingType3D.ACTIVITY_INDICATOR) {
                    spinnerColor = Color.parseColor("#000000")
                    findViewById<ProgressBar>(R.id.loading_spinner_liveness)?.indeterminateDrawable?.setColorFilter(
                        spinnerColor,
                        PorterDuff.Mode.MULTIPLY
                    )
                    setLoadingType(LoadingType3D.ACTIVITY_INDICATOR)
                    findViewById<FrameLayout>(R.id.loading_background_liveness)?.setBackgroundColor(
                        Color.parseColor("#ffffff")
                    )
                    findViewById<ImageView>(R.id.loading_image_liveness)?.layoutParams?.apply {
                        this.width = 500
                        this.height = 500
                        findViewById<ImageView>(R.id.loading_image_liveness)?.layoutParams =
                            this
                    }
                } else {
                    spinnerColor = Color.parseColor("#000000")
                    findViewById<ProgressBar>(R.id.loading_spinner_liveness)?.indeterminateDrawable?.setColorFilter(
                        spinnerColor,
                        PorterDuff.Mode.MULTIPLY
                    )
                    setLoadingType(LoadingType3D.SPINNER)
                    findViewById<FrameLayout>(R.id.loading_background_liveness)?.setBackgroundColor(
                        Color.parseColor("#ffffff")
                    )
                    findViewById<ProgressBar>(R.id.loading_spinner_liveness)?.layoutParams?.apply {
                        this.width = 300
                        this.height = 300
                        findViewById<ProgressBar>(R.id.loading_spinner_liveness)?.layoutParams =
                            this
                    }
                }
            }
        }

        // Shown even when styling fell back. It stays up until onCameraPermissionResult or
        // onDestroy dismisses it.
        customLoadingDialog.show()
    }

    /**
     * The ?. skips the launch if the launcher is not registered. The custom permission layout id
     * travels with the intent, and the outcome returns through onCameraPermissionResult.
     */
    private fun startCameraPermission() {
        startActivityCameraPermissionForResult?.launch(
            Intent(
                this,
                CameraRequestPermission::class.java
            ).putExtra(PARAM_CUSTOM_PERMISSION_SCREEN, permissionLayout)
        )
    }

    /**
     * Checks run in order: no app key gives INVALID_APP_KEY, and no session token gives
     * NO_INTERNET_CONNECTION. Only with both is a HybridLivenessSession built from the key, token,
     * repository and this activity, and the session is not stored in a field.
     */
    private fun startJalvolia() {
        val mAppKey = mViewModel.appKey
        var ex: Liveness3DErrorCode? = null
        when {
            mAppKey == null -> {
                ex = Liveness3DErrorCode.INVALID_APP_KEY
            }
            else -> {
                val sessionToken = mViewModel.sessionToken?.sessionToken
                if (sessionToken == null) {
                    ex = Liveness3DErrorCode.NO_INTERNET_CONNECTION
                } else {
                    HybridLivenessSession(
                        mAppKey,
                        sessionToken,
                        liveness3DUseCase,
                        this@HybridLiveness3DActivity
                    )
                }
            }
        }

        // An error code set above cancels with its name, while a constructed session leaves ex
        // null and nothing happens.
        ex?.apply {
            setResultCanceled(toString())
        }
    }

    /**
     * Puts the message under PARAM_RESULT_ERROR with RESULT_CANCELED, then finishes the activity.
     */
    fun setResultCanceled(message: String) {
        Intent().apply {
            putExtra(PARAM_RESULT_ERROR, message)
            setResult(RESULT_CANCELED, this)
            finish()
        }
    }

    /**
     * A null response sets RESULT_OK with no extras and does not finish. A non-null response
     * copies valid, codID, cause, protocol and scanResultBlob into the result, then finishes.
     */
    fun setResultOk(liveness3DResponse: Liveness3DResponse?) {
        if (liveness3DResponse == null) {
            setResult(RESULT_OK)
        } else {
            Intent().apply {
                putExtra(PARAM_RESULT_VALID, liveness3DResponse.valid)
                putExtra(PARAM_RESULT_COD_ID, liveness3DResponse.codID)
                putExtra(PARAM_RESULT_CAUSE, liveness3DResponse.cause)
                putExtra(PARAM_RESULT_PROTOCOL, liveness3DResponse.protocol)
                putExtra(PARAM_RESULT_SCAN, liveness3DResponse.scanResultBlob)
                setResult(RESULT_OK, this)
                finish()
            }
        }
    }

    /**
     * Any non-null sessionStatus, whatever its text, cancels with LIVENESS_NOT_COMPLETED and
     * finishes. A null status does nothing, and sessionResult is never read.
     */
    fun setLatestSessionResult(
        sessionResult: JalvoLiaSessionResult?,
        sessionStatus: String?
    ) {
        when {
            sessionStatus != null -> {
                Intent().apply {
                    putExtra(
                        PARAM_RESULT_ERROR,
                        Liveness3DErrorCode.LIVENESS_NOT_COMPLETED.toString()
                    )
                    setResult(RESULT_CANCELED, this)
                    finish()
                }
            }
            else -> {}
        }
    }
}

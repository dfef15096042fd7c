/*
 * Runs a liveness capture for a caller and hands the outcome back as an activity result. onCreate
 * reads the user, credentials, layouts, texts and fonts from intent extras, checks the layout,
 * connectivity and app key, points LivenessEndpoint at a host chosen by environment, fills
 * AuthViewModel and starts its session in the background. The continue button stays disabled until
 * the view model's resultLiveData emits true; a press then either opens the camera permission
 * screen or builds a LivenessSession. Outcomes leave through setLatestSessionResult, setResultOk
 * or setResultCanceled, which put extras named in the companion object. setResultCanceled calls
 * finish, so onCreate checks isFinishing after each validating step.
 */
package br.com.rentalia.liveness3d.app.ui

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.AppInitializer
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
import br.com.rentalia.liveness3d.theme.Liveness3DTheme
import com.artech.eaplic.garnovel.R
import com.jalvolia.sdk.JalvoLiaSessionResult
import app.liveness.di.LivenessEndpoint
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.InternetCheck
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import app.koin.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import permission.PermissionHelper
import repository.Liveness3DConfig
import app.liveness.repository.Liveness3DRepository
import liveness.session.LivenessSession
import app.liveness.LivenessTexts
import app.jalvolia.customization.ThemeCustomizationBuilder
import app.session2.AuthViewModel

@Keep
class Liveness3DActivity : AppCompatActivity(), KoinScopeComponent {

    /*+-----------------------------------------------------+*/
    /*|               Koin Instances                        |*/
    /*+-----------------------------------------------------+*/
    override val scope: Scope by lazy {
        // The scope takes this activity as its source; it is created on first use, after getKoin
        // can already answer.
        createScope(source = this)
    }

    private val myKoin: Koin by lazy {
        // Goes through AndroidX Startup, so KoinInitializer runs here if it has not run yet and
        // its cached result is returned if it has.
        AppInitializer.getInstance(this.applicationContext).initializeComponent(KoinInitializer::class.java)
    }

    /**
     * Both inject and viewModel resolve through this override, so they use the Koin from the
     * initializer above.
     */
    override fun getKoin(): Koin = myKoin

    /*+-----------------------------------------------------+*/
    /*|               API Params                            |*/
    /*+-----------------------------------------------------+*/


    private val liveness3DUser: Liveness3DUser by lazy {
        // This extra is required: the cast is to a non-null type, so a missing user throws on
        // first access, which happens in onCreate.
        intent.getSerializableExtra(PARAM_LIVENESS3D_USER) as Liveness3DUser
    }

    private val credentialsRequest: CredentialRequest? by lazy {
        intent.getSerializableExtra(PARAM_LIVENESS3D_CREDENTIALS_REQUEST) as CredentialRequest?
    }

    /**
     * Only read to decide whether the app key is checked outside PRD; the endpoint host does not
     * come from it.
     */
    private val baseURL: String? by lazy {
        intent.getStringExtra(PARAM_ENDPOINT)
    }
    private val appKeyRequest: AppKeyRequest? by lazy {
        intent.getSerializableExtra(PARAM_LIVENESS3D_APP_KEY_REQUEST) as AppKeyRequest?
    }

    private val debugOn: Boolean by lazy {
        intent.getBooleanExtra(PARAM_DEBUG_ON, false)
    }

    /*+-----------------------------------------------------+*/
    /*|                View Model                           |*/
    /*+-----------------------------------------------------+*/

    private val mViewModel: AuthViewModel by viewModel<AuthViewModel>()

    private val liveness3DUseCase: Liveness3DRepository by inject()


    /*+-----------------------------------------------------+*/
    /*|                Screen Variables                     |*/
    /*+-----------------------------------------------------+*/

    private var continueButton: Button? = null

    private val activityValidator = ActivityValidator()

    /**
     * Null until registerRequestCameraPermission runs at the end of onCreate;
     * startCameraPermission's safe call does nothing before then.
     */
    private var startActivityCameraPermissionForResult: ActivityResultLauncher<Intent>? = null

    private val instructionLayout: Int by lazy {
        // 0 when the extra is absent; onCreate uses any value above 0 as a layout resource and
        // otherwise the default layout.
        intent.getIntExtra(PARAM_CUSTOM_INSTRUCTION_SCREEN, 0)
    }

    private val permissionLayout: Int by lazy {
        // Forwarded unchanged to CameraRequestPermission under the same extra key.
        intent.getIntExtra(PARAM_CUSTOM_PERMISSION_SCREEN, 0)
    }

    @Suppress("UNCHECKED_CAST")
    private val jalvoLiaTexts: HashMap<Liveness3DTextKey, String>? by lazy {
        intent.getSerializableExtra(PARAM_TEXTS) as HashMap<Liveness3DTextKey, String>?
    }

    @Suppress("UNCHECKED_CAST")
    private val fonts: HashMap<Liveness3DFontsKey, Any>? by lazy {
        intent.getSerializableExtra(PARAM_FONTS) as HashMap<Liveness3DFontsKey, Any>?
    }

    override fun onBackPressed() {
        // setResultCanceled also finishes, so a back press ends the capture as not completed.
        setResultCanceled(Liveness3DErrorCode.LIVENESS_NOT_COMPLETED.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // A custom layout must still contain backButton and continueButton, which onValidateLayout
        // checks next.
        setContentView(
                if (instructionLayout > 0)
                    instructionLayout
                else
                    R.layout.activity_liveness3d
        )

        onValidateLayout()
        // setResultCanceled already called finish, so stopping here keeps listeners and the
        // session from being set up on a closing screen.
        if (isFinishing) return
        initListeners()

        checkIsOnline()
        if (isFinishing) return
        // PRD always needs an app key; other environments need one only when a base URL extra is
        // given. Example: HML with no PARAM_ENDPOINT and an empty appKey passes, and the
        // credential and app key requests are handed over below instead.
        if (liveness3DUser.environment == ENVIRONMENT3D.PRD || !activityValidator.checkStringIsNullOrEmpty(baseURL))
            checkAppKey()
        if (isFinishing) return

        // The host depends on the environment alone.
        LivenessEndpoint.baseUrl =
                if (liveness3DUser.environment == ENVIRONMENT3D.PRD) {
                    "https://liveness.example"
                } else {
                    "https://liveness-hml.example"
                }
        // A weak reference keeps the view model from holding the activity alive after it finishes.
        mViewModel.contextRef = WeakReference(this)
        // An empty appKey leaves productionKey as it was; if that is null, startJalvolia later
        // cancels with INVALID_APP_KEY.
        liveness3DUser.appKey.takeIf { it != "" }?.let { mViewModel.productionKey = it }
        mViewModel.user = liveness3DUser

        // Only HML without an app key gets the credential and app key requests, which the view
        // model's session start can use in its place.
        if (liveness3DUser.environment == ENVIRONMENT3D.HML && activityValidator.checkStringIsNullOrEmpty(
                        liveness3DUser.appKey
                )
        ) {
            mViewModel.credentialRequest = credentialsRequest
            mViewModel.appKeyRequest = appKeyRequest
        }

        // The session starts off the main thread; GlobalScope ties it to no lifecycle, so it is
        // not cancelled when this activity finishes.
        GlobalScope.launch(Dispatchers.Default) {
            mViewModel.startSession()
        }

        val typefaceBold = Typeface.createFromAsset(assets, "ubuntu_bold.ttf")
        val typefaceRegular = Typeface.createFromAsset(assets, "ubuntu_regular.ttf")
        jalvoLiaTexts?.toMap()?.forEach {
            if (it.key == Liveness3DTextKey.RESULT_SUCCESS_MESSAGE) {
                mViewModel.fontName = it.value
            }
        }
        // With no texts extra, an empty map is applied.
        LivenessTexts.applyTexts(jalvoLiaTexts?.toMap() ?: mapOf())

        // A failure while checking the fonts map becomes an INVALID_FONT_PARAMS cancel;
        // validateFonts below is a second check on the same data.
        try {
            mViewModel.fontsByKey = mViewModel.customizeFonts.checkFonts(applicationContext, fonts)
        } catch (e: Exception) {
            setResultCanceled(Liveness3DErrorCode.INVALID_FONT_PARAMS.toString())
        }

        if (!mViewModel.customizeFonts.validateFonts()) {
            setResultCanceled(Liveness3DErrorCode.INVALID_FONT_PARAMS.toString())
        }

        // A theme given with the user is used as is. Otherwise the builder runs, and since the
        // user's theme is null there, every elvis picks the bundled default drawable, e.g.
        // animated_success for the success animation.
        val customTheme = mViewModel.user?.liveness3DTheme ?: Liveness3DTheme.Builder()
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

        // The two asset typefaces are the base fonts; fontName and fontsByKey carry the caller's
        // overrides.
        ThemeCustomizationBuilder.applyTheme(
                customTheme,
                typefaceRegular,
                typefaceBold,
                mViewModel.fontName,
                mViewModel.fontsByKey
        )

        // registerForActivityResult has to be called before the activity reaches STARTED, so the
        // launcher is registered during onCreate rather than on click.
        registerRequestCameraPermission()
        registerObservers()
    }

    /**
     * Cancels when no app key was given.
     */
    private fun checkAppKey() {
        // Null and empty keys are treated alike.
        if (activityValidator.checkStringIsNullOrEmpty(liveness3DUser.appKey)) {
            setResultCanceled(Liveness3DErrorCode.INVALID_APP_KEY.toString())
        }
    }

    /**
     * Checks if has enabled internet.
     */
    private fun checkIsOnline() {
        (InternetCheck.haveInternet(this))
                .run {
                    // Being online only logs; losing the connection cancels with
                    // NO_INTERNET_CONNECTION.
                    if (this) {
                        Log.e("Status Internet", "OnLine")
                    } else {
                        setResultCanceled(Liveness3DErrorCode.NO_INTERNET_CONNECTION.toString())
                    }
                }
    }

    private fun initListeners() {
        findViewById<ImageButton>(R.id.backButton)?.setOnClickListener {
            setResultCanceled(Liveness3DErrorCode.LIVENESS_NOT_COMPLETED.toString())
            finish()
        }
        continueButton = findViewById(R.id.continueButton)
        // Kept disabled until registerObservers sees resultLiveData emit true.
        continueButton?.isEnabled = false
        continueButton?.setOnClickListener {
            if (!PermissionHelper.checkCameraPermission(WeakReference(this), false)) {
                startCameraPermission()
            } else {
                startJalvolia()
            }
        }
    }

    private fun onValidateLayout() {
        // Both views must be present; if either is missing the result is INVALID_CUSTOM_FRAGMENT
        // and onCreate stops at its next isFinishing check.
        if (!activityValidator.findInLayout(this, R.id.backButton) ||
                !activityValidator.findInLayout(this, R.id.continueButton)
        ) {
            setResultCanceled(Liveness3DErrorCode.INVALID_CUSTOM_FRAGMENT.toString())
            return
        }
    }

    /**
     * Register observers pattern
     */
    private fun registerObservers() {
        mViewModel.resultLiveData.observe(this) {
            // Only an exact true enables the button; false or null disables it again.
            continueButton?.isEnabled = it == true
        }
    }

    private fun registerRequestCameraPermission() {
        startActivityCameraPermissionForResult =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    when (result.resultCode) {
                        RESULT_OK -> startJalvolia()
                        RESULT_CANCELED -> {
                            setResultCanceled(Liveness3DErrorCode.NO_CAMERA_PERMISSION.toString())
                            finish()
                        }
                    }
                }
    }

    /**
     * Execute camera permission request.
     */
    private fun startCameraPermission() {
        startActivityCameraPermissionForResult?.launch(
                Intent(
                        this, CameraRequestPermission::class.java
                ).putExtra(PARAM_CUSTOM_PERMISSION_SCREEN, permissionLayout)
        )
    }

    /**
     * Starts the JalvoLia liveness session.
     */
    private fun startJalvolia() {
        // Disabling the button first keeps a second press from starting another session.
        continueButton?.isEnabled = false
        val productionKey = mViewModel.productionKey
        val sessionToken = mViewModel.sessionTokenResponse?.sessionToken
        if (productionKey != null && sessionToken != null) {
            // The session is built for its side effects and no reference to it is kept; it gets
            // the repository, this activity and a main-thread scope.
            LivenessSession(
                    productionKey,
                    sessionToken,
                    liveness3DUseCase,
                    Liveness3DConfig(),
                    this,
                    CoroutineScope(Dispatchers.Main)
            )
        } else {
            // The app key is tested first. Example: a key present but no session token yet gives
            // NO_INTERNET_CONNECTION; a null key gives INVALID_APP_KEY whatever the token.
            setResultCanceled(
                    if (productionKey == null) Liveness3DErrorCode.INVALID_APP_KEY.toString()
                    else Liveness3DErrorCode.NO_INTERNET_CONNECTION.toString()
            )
        }
    }

    fun setLatestSessionResult(sessionResult: JalvoLiaSessionResult?, sessionStatus: String?) {
        // A non-null status ends the capture as not completed, even when a result was also passed.
        sessionStatus?.let {
            val returnIntent = Intent()
            returnIntent.putExtra(PARAM_RESULT_ERROR, Liveness3DErrorCode.LIVENESS_NOT_COMPLETED.toString())
            setResult(RESULT_CANCELED, returnIntent)
            finish()
            return
        }

        // Reached only when the status is null; if the result is null too, nothing happens.
        sessionResult?.let {
            mViewModel.handleSessionResult(it)
        }
    }


    fun setResultOk(liveness3DResponse: Liveness3DResponse?) {
        // With a response, its five fields go into the result intent and the activity finishes.
        liveness3DResponse?.let {
            val returnIntent = Intent()
            returnIntent.putExtra(PARAM_RESULT_VALID, liveness3DResponse.valid)
            returnIntent.putExtra(PARAM_RESULT_COD_ID, liveness3DResponse.codID)
            returnIntent.putExtra(PARAM_RESULT_CAUSE, liveness3DResponse.cause)
            returnIntent.putExtra(PARAM_RESULT_PROTOCOL, liveness3DResponse.protocol)
            returnIntent.putExtra(PARAM_RESULT_SCAN, liveness3DResponse.scanResultBlob)
            setResult(RESULT_OK, returnIntent)
            finish()
            return
        }
        // A null response sets RESULT_OK with no extras and leaves the activity open.
        setResult(RESULT_OK)
    }

    fun setResultCanceled(message: String) {
        // Every cancel path ends here: the reason goes under PARAM_RESULT_ERROR and the activity
        // finishes.
        val returnIntent = Intent()
        returnIntent.putExtra(PARAM_RESULT_ERROR, message)
        setResult(RESULT_CANCELED, returnIntent)
        finish()
    }

    @Keep
    enum class Liveness3DErrorCode {
        INVALID_APP_KEY,
        INVALID_CUSTOM_FRAGMENT,
        NO_CAMERA_PERMISSION,
        NO_INTERNET_CONNECTION,
        LIVENESS_NOT_COMPLETED,
        INVALID_FONT_PARAMS
    }

    /**
     * Intent extra names for the parameters and the result
     */
    @Keep
    companion object {
        const val PARAM_RESULT = "certiface_result"
        /**
         * Extras set on the result intent by setResultOk.
         */
        const val PARAM_RESULT_VALID = "certiface_result_valid"
        const val PARAM_RESULT_COD_ID = "certiface_result_cod_id"
        const val PARAM_RESULT_CAUSE = "certiface_result_cause"
        const val PARAM_RESULT_PROTOCOL = "certiface_result_protocol"
        const val PARAM_RESULT_SCAN = "certiface_result_scan"
        const val PARAM_RESULT_ERROR = "certiface_result_error"

        /**
         * Extras read from the incoming intent by the lazy properties above.
         */
        const val PARAM_LIVENESS3D_CREDENTIALS_REQUEST = "liveness3d_credentials_request"
        const val PARAM_LIVENESS3D_APP_KEY_REQUEST = "liveness3d_appkey_request"
        const val PARAM_LIVENESS3D_USER = "liveness3d_user"
        const val PARAM_ENDPOINT = "PARAM_ENDPOINT"
        const val PARAM_DEBUG_ON = "debug_on"

        const val PARAM_CUSTOM_INSTRUCTION_SCREEN = "instruction_screen"
        const val PARAM_CUSTOM_PERMISSION_SCREEN = "permission_screen"

        const val PARAM_TEXTS = "jalvoLiaTexts"
        const val PARAM_FONTS= "fonts"

        /**
         * The back button's click (ClickDispatcher 4): the capture ends as not completed.
         */
        fun onBackButtonClick(activity: Liveness3DActivity, view: View) {
            // Same effect as the back button listener set in initListeners; the view parameter is
            // not used.
            activity.setResultCanceled(Liveness3DErrorCode.LIVENESS_NOT_COMPLETED.toString())
            activity.finish()
        }

        /**
         * The continue button's click (ViewClickHandler 2): without the camera permission it is
         * asked for first, else the capture starts.
         */
        fun onContinueButtonClick(activity: Liveness3DActivity, view: View?) {
            // Mirrors the continue button listener in initListeners, including the permission
            // check before the capture starts.
            if (!PermissionHelper.checkCameraPermission(WeakReference(activity), false)) {
                activity.startCameraPermission()
            } else {
                activity.startJalvolia()
            }
        }
    }
}

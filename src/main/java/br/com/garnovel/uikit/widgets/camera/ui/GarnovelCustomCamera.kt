/*
 * Provides a camera widget that shows a CameraX preview under one of several overlays (document,
 * face, barcode or QR code) and hands captured pictures, cropped to the overlay, to a listener.
 * Construction inflates the layout and binds every overlay view, failing at once if any required
 * view is absent. setupCameraManager must be called next: it creates the CameraSession, wires the
 * document buttons, picks the overlay and lens from the camera type and starts the camera. Binding
 * happens on the main thread once the camera provider is ready, and attaches preview, still
 * capture and barcode analysis together.
 */
package br.com.garnovel.uikit.widgets.camera.ui

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.artech.eaplic.garnovel.R
import com.google.android.material.button.MaterialButton
import databinding.BarcodeOverlayBinding
import databinding.CameraBinding
import databinding.DocumentOverlayBinding
import databinding.FacialOverlayBinding
import databinding.QrCodeOverlayBinding
import app.scan.barcode.BarcodeScannerTask
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import capture.PictureCaptureListener
import app.scan.qr.QrCodeDetectionListener
import app.scanner.CameraSession
import app.scanner.CapturedImageCallback
import app.scanner.DeviceOrientationListener
import app.util.cropToView
import app.util.dpToPx
import androidx.core.content.ContextCompat

/**
 * A ConstraintLayout that hosts the camera layout, so it can be placed in XML or built in code
 * through the JvmOverloads constructors.
 */
class GarnovelCustomCamera @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init and holds the four overlay bindings plus the preview view; every other
     * method reaches views only through it.
     */
    var cameraBinding: CameraBinding
    /**
     * Set only by setupCameraManager, so startCamera, stopCamera and both document buttons throw
     * UninitializedPropertyAccessException if used before it.
     */
    private lateinit var cameraManager: CameraSession
    /**
     * Only assigned when setupCameraManager gets a non-null listener; the document buttons read
     * it, so without one a click throws UninitializedPropertyAccessException.
     */
    internal lateinit var onPictureTaken: PictureCaptureListener

    init {
        // Inflating with this view as root attaches the children here, which the lookups below
        // rely on, since they search this view's tree.
        LayoutInflater
            .from(context)
            .inflate(R.layout.custom_garnovel_camera, this)

        // Binds the inflated layout, failing when a required view is missing
        cameraBinding = CameraBinding(
            this,
            findRequiredView(R.id.camera_barcode_overlay, this).let {
                // Each overlay is looked up inside its own root, so children that share IDs across
                // overlays (btnClose, scanFrame, tvInformative) resolve to the right instance.
                val closeButtonHolder = findRequiredView(R.id.btnClose, it) as AppCompatImageButton
                val enterBarcodeButton = findRequiredView(R.id.btnEnterBarcode, it) as MaterialButton
                val ivCard = findRequiredView(R.id.ivCard, it) as AppCompatImageView
                val container = it as ConstraintLayout
                val scanFrame = findRequiredView(R.id.scanFrame, it) as AppCompatImageView
                val overlayInstructionText = findRequiredView(R.id.tvInformative, it) as AppCompatTextView
                // Views looked up without being kept are still required: a missing one throws here
                // rather than later.
                findRequiredView(R.id.view3, it)
                findRequiredView(R.id.view4, it)
                BarcodeOverlayBinding(
                    container,
                    closeButtonHolder,
                    enterBarcodeButton,
                    ivCard,
                    container,
                    scanFrame,
                    overlayInstructionText
                )
            },
            findRequiredView(R.id.camera_document_overlay, this).let {
                findRequiredView(R.id.camera_controls_container, it)
                val documentOverlayContainer = findRequiredView(R.id.document_overlay_container, it)
                findRequiredView(R.id.document_overlay_description_container, it)
                val documentOverlayTitle = findRequiredView(R.id.document_overlay_title, it) as AppCompatTextView
                val flipCamera = findRequiredView(R.id.flip_camera, it) as AppCompatButton
                val takePhoto = findRequiredView(R.id.take_photo, it) as AppCompatButton
                findRequiredView(R.id.view2, it)
                DocumentOverlayBinding(
                    it as ConstraintLayout,
                    documentOverlayContainer,
                    documentOverlayTitle,
                    flipCamera,
                    takePhoto
                )
            },
            findRequiredView(R.id.camera_facial_overlay, this).let {
                findRequiredView(R.id.face_instructions, it)
                findRequiredView(R.id.facial_overlay_description_container, it)
                findRequiredView(R.id.facial_overlay_description_list, it)
                val facialOverlayImage = findRequiredView(R.id.facial_overlay_image, it) as AppCompatImageView
                findRequiredView(R.id.facial_overlay_title, it)
                findRequiredView(R.id.lottieAnimation, it)
                findRequiredView(R.id.tvFaceCounter, it)
                findRequiredView(R.id.tvFaceInstructionCentralized, it)
                FacialOverlayBinding(
                    it as ConstraintLayout,
                    facialOverlayImage
                )
            },
            findRequiredView(R.id.camera_qr_code_overlay, this).let {
                val eqrCloseButtonHolder = findRequiredView(R.id.btnClose, it) as AppCompatImageButton
                val eqrOkButtonHolder = findRequiredView(R.id.ivSuccessfulScanner, it) as AppCompatImageView
                val eqrOverlayContainer = findRequiredView(R.id.scanFrame, it) as AppCompatImageView
                val eqrOverlayText = findRequiredView(R.id.tvInformative, it) as AppCompatTextView
                findRequiredView(R.id.view3, it)
                findRequiredView(R.id.view4, it)
                QrCodeOverlayBinding(
                    it as ConstraintLayout,
                    eqrCloseButtonHolder,
                    eqrOkButtonHolder,
                    eqrOverlayContainer,
                    eqrOverlayText
                )
            },
            findRequiredView(R.id.viewFinder, this) as PreviewView
        )
    }

    /**
     * Empty companion object, with no members.
     */
    companion object

    /** Looks up a child view that the layout requires, throwing when it is missing. */
    private fun findRequiredView(id: Int, parent: View): View =
        ViewBindings.findChildViewById<View>(parent, id) ?: throw NullPointerException(
            "Missing required view with ID: " + parent.resources.getResourceName(id)
        )

    /**
     * Only "FACE" switches the session to the front lens; every other type keeps whatever mode the
     * new CameraSession starts with.
     */
    private fun getDefaultCameraLens(cameraType: String?) {
        if (cameraType == "FACE") {
            cameraManager.mode = CameraSelector.LENS_FACING_FRONT
        }
    }

    /**
     * Returns exactly two entries: the document crop or the scaled frame first, then a face crop
     * or null. For example, with the document overlay visible the result is [document crop, null],
     * and otherwise it is [full scaled frame, face crop]. A null input gives [null, null].
     */
    internal fun prepareBitmap(bmp: Bitmap?, isCNH: Boolean): List<Bitmap?> {
        val cnhTreated = isCNH
        var toReturn = bmp?.run {
            // Scaling to the viewfinder's own pixel size lets cropToView use on-screen view
            // positions as bitmap coordinates. For example, a 3024x4032 capture shown in a
            // 1080x1920 viewfinder becomes 1080x1920, with the aspect ratio stretched, and
            // unfiltered because the last argument is false.
            Bitmap.createScaledBitmap(this, cameraBinding.viewFinder.width, cameraBinding.viewFinder.height, false)
        }
        var smallerBitmap: Bitmap? = null
        // The document overlay's visibility is set by setupCameraManager's camera-type switch, so
        // it decides which crop path a capture takes.
        if (cameraBinding.cameraDocumentOverlay.root.visibility == View.VISIBLE) {
            val croppingArea = if (cnhTreated)
                cameraBinding.cameraDocumentOverlay.documentOverlayContainer else
                cameraBinding.cameraDocumentOverlay.documentOverlayContainer
            toReturn = toReturn?.cropToView(cameraBinding.viewFinder, croppingArea)
        } else {
            smallerBitmap = toReturn?.cropToView(cameraBinding.viewFinder, cameraBinding.cameraFacialOverlay.facialOverlayImage)
        }
        return listOf(toReturn, smallerBitmap)
    }

    /**
     * Installs both document-overlay click handlers; they read cameraManager when clicked, so the
     * session must already exist.
     */
    private fun setCameraButtonControl(overlayDescription: OverlayDescription) {
        cameraBinding.cameraDocumentOverlay.flipCamera.setOnClickListener {
            // The listener is told a capture is starting before the lens switches; this goes
            // through the lateinit listener.
            onPictureTaken.onCaptureStart()
            cameraManager.let { session ->
                session.cameraProvider?.unbindAll()
                // Toggles the lens: front becomes back, and any other mode, including back,
                // becomes front.
                session.mode = when (session.mode) {
                    CameraSelector.LENS_FACING_FRONT -> CameraSelector.LENS_FACING_BACK
                    else -> CameraSelector.LENS_FACING_FRONT
                }
                // The provider is fetched again and rebinding is posted to the main executor,
                // because CameraX binding must run on the main thread.
                ProcessCameraProvider.getInstance(session.context).also { task ->
                    task.addListener({ bindCamera(session, task.get()) }, ContextCompat.getMainExecutor(session.context))
                }
            }
        }
        // Each click starts a capture on the current ImageCapture use case, which bindCamera
        // replaces on every rebind.
        cameraBinding.cameraDocumentOverlay.takePhoto.setOnClickListener {
            cameraManager.let { session ->
                val onPictureTakenLocal = { bmp: Bitmap? ->
                    val cnhCameraTrue = overlayDescription.cameraType == "CNH_FRONT" || overlayDescription.cameraType == "CNH_BACK"
                    val newBmp = prepareBitmap(bmp, cnhCameraTrue)
                    // Pictures that could not be prepared are left out.
                    onPictureTaken.onPicturesCaptured(newBmp.filterNotNull())
                }
                // Capture errors are handed to a lambda that does nothing, so a failed capture
                // reaches no listener.
                val onError = { _: Exception -> }
                // A new orientation listener is created and enabled for this session on every
                // click.
                DeviceOrientationListener(session, session.context).enable()
                session.imageCapture.takePicture(
                    session.cameraExecutor,
                    CapturedImageCallback(onPictureTakenLocal, onError)
                )
            }
        }
    }


    /**
     * Both the QR and barcode close buttons share one listener; passing null clears both.
     */
    fun setOnClickCloseButtonListener(listener: OnClickListener?) {
        cameraBinding.qrCodeOverlay.eqrCloseButtonHolder.setOnClickListener(listener)
        cameraBinding.barcodeOverlay.closeButtonHolder.setOnClickListener(listener)
    }

    /**
     * Only the barcode overlay has a primary button, so this affects no other overlay.
     */
    fun setOnClickPrimaryButtonListener(listener: OnClickListener?) =
        cameraBinding.barcodeOverlay.enterBarcodeButton.setOnClickListener(listener)

    fun setupCameraManager(
        lifecycleOwner: LifecycleOwner,
        onPictureTakenImpl: PictureCaptureListener? = null,
        overlayDescription: OverlayDescription? = null,
        qrCodeDetectionListenerImpl: QrCodeDetectionListener? = null
    ) {
        // A null listener keeps any earlier one; none is set on the first call.
        onPictureTakenImpl?.let { onPictureTaken = it }
        // Each call makes a new session, replacing the previous one; an earlier session's bound
        // use cases are only cleared by the unbindAll in the next bindCamera.
        CameraSession(
            context,
            cameraBinding.viewFinder,
            lifecycleOwner,
            qrCodeDetectionListenerImpl
        ).let {
            cameraManager = it
        }
        // Without an overlay description no buttons are wired, no overlay visibility changes and
        // the lens stays at the session default, but the camera still starts.
        overlayDescription?.let {

            setCameraButtonControl(it)

            when (it.cameraType) {
                "RG_FRONT" -> {
                    cameraBinding.cameraDocumentOverlay.root.visibility = VISIBLE
                    cameraBinding.cameraFacialOverlay.root.visibility = GONE
                    cameraBinding.cameraDocumentOverlay.documentOverlayTitle.text =
                        context.getString(R.string.camera_rg_front_overlay_instruction)
                }

                "CNH_FRONT" -> {
                    cameraBinding.cameraDocumentOverlay.root.visibility = VISIBLE
                    cameraBinding.cameraFacialOverlay.root.visibility = GONE
                    // Both CNH types shrink the document frame to 200 dp, converted with dpToPx,
                    // before it is used as the crop area.
                    cameraBinding.cameraDocumentOverlay.documentOverlayContainer.layoutParams.height =
                        200f.dpToPx().toInt()
                    cameraBinding.cameraDocumentOverlay.documentOverlayTitle.text =
                        context.getString(R.string.camera_cnh_front_overlay_instruction)
                }

                "CNH_BACK" -> {
                    cameraBinding.cameraDocumentOverlay.root.visibility = VISIBLE
                    cameraBinding.cameraFacialOverlay.root.visibility = GONE
                    cameraBinding.cameraDocumentOverlay.documentOverlayContainer.layoutParams.height =
                        200f.dpToPx().toInt()
                    cameraBinding.cameraDocumentOverlay.documentOverlayTitle.text =
                        context.getString(R.string.camera_cnh_back_overlay_instruction)
                }

                "FACE" -> {
                    cameraBinding.cameraDocumentOverlay.root.visibility = GONE
                    cameraBinding.cameraFacialOverlay.root.visibility = VISIBLE
                }

                "BARCODE" -> {
                    cameraBinding.cameraDocumentOverlay.root.visibility = GONE
                    cameraBinding.cameraFacialOverlay.root.visibility = GONE
                    // The barcode and QR cases only show their own overlay; neither hides the
                    // other, so visibility left from the layout or an earlier call stays as it
                    // was.
                    cameraBinding.barcodeOverlay.root.visibility = VISIBLE
                }

                "QR_CODE" -> {
                    cameraBinding.cameraDocumentOverlay.root.visibility = GONE
                    cameraBinding.cameraFacialOverlay.root.visibility = GONE
                    cameraBinding.qrCodeOverlay.root.visibility = VISIBLE
                }


                else -> {
                    // Reached for "RG_BACK", for null and for any unknown type, all of which use
                    // the document overlay with the RG back instruction.
                    cameraBinding.cameraDocumentOverlay.root.visibility = VISIBLE
                    cameraBinding.cameraFacialOverlay.root.visibility = GONE
                    cameraBinding.cameraDocumentOverlay.documentOverlayTitle.text =
                        context.getString(R.string.camera_rg_back_overlay_instruction)
                }
            }
            getDefaultCameraLens(it.cameraType)
        }

        // The overlay and lens are set first so the first bind already uses the chosen mode.
        startCamera()
    }

    /**
     * Binds the preview, the capture and the barcode analysis to the session's lifecycle once the
     * camera provider is ready, with the session's lens.
     */
    private fun bindCamera(session: CameraSession, provider: ProcessCameraProvider) {
        // Stored so that stopCamera and the flip button can unbind later; until this runs the
        // session's provider stays as it was.
        session.cameraProvider = provider
        // The session's own display metrics win, and the context's resources are the fallback.
        val metrics = session.displayMetrics ?: session.context.resources.displayMetrics
        val preview = Preview.Builder().build()
        session.preview = preview
        // Captures are taken at the display's size, or the closest size the camera offers.
        session.imageCapture = ImageCapture.Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setResolutionStrategy(
                        ResolutionStrategy(
                            Size(metrics.widthPixels, metrics.heightPixels),
                            ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
                        )
                    )
                    .build()
            )
            .build()
        // Only the latest frame is analysed, on the session's camera thread.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        // Barcode results go to the session's resultListener, which holds the QR detection
        // listener given to setupCameraManager, whatever overlay is showing.
        analysis.setAnalyzer(session.cameraExecutor, BarcodeScannerTask(session.resultListener))
        session.imageAnalysis = analysis
        // Clearing previous use cases first lets a rebind after a flip or a repeated start attach
        // a fresh set without clashing with the old ones.
        provider.unbindAll()
        // Preview, capture and analysis are bound in one call to the session's lifecycle owner, so
        // they start and stop with it; the lens comes from session.mode.
        session.camera = provider.bindToLifecycle(
            session.lifecycleOwner,
            CameraSelector.Builder().requireLensFacing(session.mode).build(),
            preview,
            session.imageCapture,
            analysis
        )
        // The preview shows nothing until it has a surface, which comes from the session's
        // viewfinder.
        preview.setSurfaceProvider(session.finderView.surfaceProvider)
    }

    /**
     * The bind is asynchronous; it runs once the provider future completes, on the main executor.
     */
    fun startCamera() {
        cameraManager.let {
            ProcessCameraProvider.getInstance(it.context).also { task ->
                task.addListener({ bindCamera(it, task.get()) }, ContextCompat.getMainExecutor(it.context))
            }
        }
    }

    /**
     * Releases all bound use cases; if no provider has been stored yet, nothing happens.
     */
    fun stopCamera() {
        cameraManager.let {
            it.cameraProvider?.unbindAll()
        }
    }

    /**
     * @param cameraType
     *  "RG_FRONT" | "RG_BACK" | "CNH_FRONT" | "CNH_BACK" | "FACE" | "BARCODE" | "QR_CODE";
     *  any other value shows the RG back overlay
     * */
    data class OverlayDescription(
        val descriptionTitle: String?,
        val descriptions: List<OverlayDescriptionItem>,
        val cameraType: String?
    ) {
        /**
         * One row of overlay description, with an optional title and icon.
         */
        data class OverlayDescriptionItem(
            val informationTitle: String?,
            val informationIcon: Drawable?
        )
    }
}

/*
 * A camera screen that photographs one side of an identity document or driver's license, saves the
 * picture and moves on to a confirmation step. The document type is read from the fragment
 * arguments in onViewReady. That type sets the analytics screen name, the overlay title, the
 * camera type and which confirmation screen follows a capture. The camera is only set up in
 * onDialogDismissed. After that, capture callbacks log button events and save the first bitmap
 * inside a main-thread coroutine scope that is cancelled in onDestroy.
 */
package br.com.garnovel.feature_card_authentication.card_register.document_picture

import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.home.BasePermissionFragment
import br.com.garnovel.uikit.widgets.camera.ui.GarnovelCustomCamera
import br.com.garnovel.uikit.widgets.camera.ui.GarnovelCustomCamera.OverlayDescription
import br.com.garnovel.uikit.widgets.camera.ui.GarnovelCustomCamera.OverlayDescription.OverlayDescriptionItem
import capture.PictureCaptureListener
import app.cardregister.view.CepRegisterFlowView
import com.artech.eaplic.garnovel.R
import databinding.FragmentPictureDocumentBinding
import app.fragments.SystemUtils
import app.fragments.getDrawableById
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import app.scanner.ImageFiles
import app.util.makeStatusBarTransparent
import views.ViewLookup

class JalneRixFragment : BasePermissionFragment<FragmentPictureDocumentBinding>(), PictureCaptureListener {

    /**
     * Stays null until onViewReady runs. While it is null, a capture saves nothing and does not
     * navigate, the screen name falls back to "driver_license_camera_back", and the camera type
     * becomes "FACE".
     */
    private var documentType: String? = null

    // Resolved from the component scope of this fragment, with the fragment as owner.
    @OptIn(KoinInternalApi::class)
    private val service: CepRegisterFlowView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<CepRegisterFlowView>(
            CepRegisterFlowView::class,
            null
        ) { parametersOf(this) }
    }

    /**
     * This scope is not tied to the view lifecycle and is only cancelled in onDestroy, so a save
     * and navigation still in progress at that point is dropped.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Checks the required children in a fixed order: btnBack, then camera, then image. missingId
     * is moved forward before each lookup, so the exception names the first child that is absent.
     * The image view is only checked for presence and is not stored in the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater): FragmentPictureDocumentBinding {
        val view = inflater.inflate(R.layout.fragment_picture_document, null, false)
        // Id of the view reported when a required child is missing.
        var missingId = R.id.btnBack
        val btnBack = ViewLookup.findById(R.id.btnBack, view) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.camera
            val camera = ViewLookup.findById(R.id.camera, view) as GarnovelCustomCamera?
            if (camera != null) {
                missingId = com.jalvolia.sdk.R.id.image
                if ((ViewLookup.findById(com.jalvolia.sdk.R.id.image, view) as AppCompatImageView?) != null) {
                    return FragmentPictureDocumentBinding(view as ConstraintLayout, btnBack, camera)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewReady() {
        // Read before the screen-view log below, because getScreenNameByEvent depends on it.
        documentType = arguments?.getString("arg_card_document_type")
        super.onViewReady()
        context?.makeStatusBarTransparent()
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }
        binding.camera.cameraBinding.cameraDocumentOverlay.documentOverlayTitle
        logScreenView(screenName = getScreenNameByEvent())
    }

    override fun onPicturesCaptured(pictures: List<Bitmap>?) {
        sendCaptureEvent("take")
        // The save and the navigation run in order on the main dispatcher, so the confirmation
        // screen opens only after saveBitmap returns.
        scope.launch {
            documentType?.let { typefile ->
                ImageFiles.saveBitmap(context, pictures?.first(), typefile)

                // Only the two back-side types go to the back confirmation. RG_FRONT, CNH_FRONT
                // and any other value go to the front confirmation.
                if (typefile == "RG_BACK" || typefile == "CNH_BACK") {
                    service.openDocumentBackConfirm(documentType = typefile)
                } else {
                    service.openDocumentFrontConfirm(documentType = typefile)
                }
            }
        }
    }

    override fun onScreenShown() {
        sendCaptureEvent("back")
    }

    /**
     * Maps the type to an analytics label. For example, "CNH_FRONT" gives
     * "driver_license_camera_front", while null or an unknown type gives the back-side driver's
     * license label.
     */
    private fun getScreenNameByEvent(): String {
        return when (documentType) {
            "RG_FRONT" -> "identity_document_front"
            "RG_BACK" -> "identity_document_back"
            "CNH_FRONT" -> "driver_license_camera_front"
            "CNH_BACK" -> "driver_license_camera_back"
            else -> "driver_license_camera_back"
        }
    }

    override fun onDialogDismissed() {
        // Only RG types get a title. CNH types get an empty string, although all types share the
        // same three CNH description items below.
        val title = when (documentType) {
            "RG_FRONT" -> getString(R.string.camera_overlay_description_title_front)
            "RG_BACK" -> getString(R.string.camera_overlay_description_title_back)
            else -> ""
        }

        binding.camera.setupCameraManager(
            this,
            this,
            overlayDescription = OverlayDescription(
                title,
                cameraType = when (documentType) {
                    "RG_FRONT" -> "RG_FRONT"
                    "RG_BACK" -> "RG_BACK"
                    "CNH_FRONT" -> "CNH_FRONT"
                    "CNH_BACK" -> "CNH_BACK"
                    else -> "FACE"
                },
                descriptions = listOf(
                    OverlayDescriptionItem(
                        getString(R.string.camera_cnh_overlay_light_description),
                        getDrawableById(R.drawable.icon_solid_light_mode)
                    ),
                    OverlayDescriptionItem(
                        getString(R.string.camera_cnh_overlay_plastic_description),
                        getDrawableById(R.drawable.icon_solid_file_03)
                    ),
                    OverlayDescriptionItem(
                        getString(R.string.camera_cnh_overlay_picture_description),
                        getDrawableById(R.drawable.icon_solid_transform)
                    )
                )
            ))
    }


    override fun dismissDialog() {
        // Opens the app's system settings screen through SystemUtils instead of simply closing a
        // dialog.
        SystemUtils.openAppSettings(activity)
    }

    /**
     * Each action is logged under the current screen name, so the same label (take, back,
     * turn_camera) is recorded separately for each document side.
     */
    fun sendCaptureEvent(action: String) = logButtonClick(
        screenName = getScreenNameByEvent(),
        buttonName = action
    )

    override fun onCaptureStart() {
        sendCaptureEvent("turn_camera")
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no pending capture work navigates after the fragment
        // is destroyed.
        scope.cancel()
        super.onDestroy()
    }

}

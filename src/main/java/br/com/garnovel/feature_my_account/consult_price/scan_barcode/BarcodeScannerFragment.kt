/*
 * Runs a camera screen that reads a barcode for either a product lookup or a gift card, chosen by
 * the "barcodeType" argument. onViewReady reads the arguments and wires the close and primary
 * buttons. The primary button opens a bottom sheet whose handlers wrap this fragment, and closing
 * that sheet sets the camera up again with this fragment as the detection listener. Each detection
 * is scaled from analysis-image coordinates into overlay coordinates and is accepted only when it
 * lies fully inside the scan frame and differs from the last accepted code. The view model then
 * navigates. Scan errors tint the frame red-side and restart a timeout timer, which is cancelled
 * on success and in onDestroyView.
 */
package br.com.garnovel.feature_my_account.consult_price.scan_barcode

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import app.barcode.BarcodeBottomSheet
import app.barcode.BarcodeResultHandler
import app.barcode.CameraRestartAction
import app.barcode.ScanTimeoutTimer
import talrinia.StoreInfoModel
import br.com.garnovel.uikit.widgets.camera.ui.GarnovelCustomCamera
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.FragmentBarcodeScannerBinding
import app.scan.qr.QrCodeDetectionListener
import app.fragments.show
import app.fragments.showDialogOnce
import app.home.BasePermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import app.nav.callbacks.Navigator
import app.scan.barcode.BarcodeScannerTask
import scanner.BarcodeScannerViewModel
import app.util.makeStatusBarTransparent
import kotlin.math.roundToInt

class BarcodeScannerFragment : BasePermissionFragment<FragmentBarcodeScannerBinding>(), QrCodeDetectionListener {
    internal var dialog: BarcodeBottomSheet? = null
    private var countDownTimer: CountDownTimer? = null
    internal var barcodeType = "product"
    internal val viewModel: BarcodeScannerViewModel by viewModel()
    internal var branch: StoreInfoModel? = null
    /**
     * Last accepted code; repeated detections of the same value are ignored. It is cleared in
     * onViewReady so a recreated view accepts it again.
     */
    internal var scannedCode: String = ""

    override fun inflateBinding(inflater: LayoutInflater): FragmentBarcodeScannerBinding {
        return FragmentBarcodeScannerBinding.inflate(inflater)
    }

    override fun onViewReady() {
        super.onViewReady()
        context?.makeStatusBarTransparent()
        // The navigator is created with this fragment as its parameter before the camera runs,
        // since openDetails and goToCrossSelling go through it.
        viewModel.navigation = get<Navigator> { parametersOf(this) }
        // A missing argument falls back to "product". Any value other than "product" is sent to
        // cross selling in onBarcodeDetected.
        barcodeType = arguments?.getString("barcodeType") ?: "product"
        // branch stays null when the argument is missing or the JSON can't be parsed. Product
        // detections then still record the code and show success but skip openDetails.
        branch = arguments?.getString("branchInfo")?.let {
            try {
                Gson().getAdapter(TypeToken.get(StoreInfoModel::class.java)).fromJson(it)
            } catch (e: Exception) {
                null
            }
        }
        scannedCode = ""

        if (barcodeType == "gift_card") {
            binding.camera.cameraBinding.barcodeOverlay.run {
                ivCard.show()
                overlayInstructionText.text = getString(R.string.scan_barcode_gift_card_text)
            }
        }

        binding.camera.setOnClickCloseButtonListener { requireActivity().finish() }
        binding.camera.setOnClickPrimaryButtonListener { showScanDialog() }
    }

    override fun onScanError(e: Exception) {
        showScanState(BarcodeScannerState.ERROR)
        // The old timer is cancelled before a new one starts, so at most one timeout runs.
        countDownTimer?.cancel()
        countDownTimer = ScanTimeoutTimer(this).start()
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    /**
     * Any state value other than BARCODE_FOUND or ERROR falls into the else branch, which styles
     * the QR overlay instead of the barcode overlay.
     */
    internal fun showScanState(state: Int) {
        when (state) {
            BarcodeScannerState.BARCODE_FOUND -> {
                binding.camera
                    .cameraBinding
                    .barcodeOverlay
                    .scanFrame
                    .imageTintList = ColorStateList.valueOf(
                    resources.getColor(
                        R.color.brand_secondary_light,
                        null
                    )
                )
            }
            BarcodeScannerState.ERROR -> {
                binding.camera
                    .cameraBinding
                    .barcodeOverlay.run {
                        scanFrame.imageTintList = ColorStateList.valueOf(
                            resources.getColor(
                                R.color.color_plus_two_dark,
                                null
                            )
                        )

                        overlayInstructionText.apply {
                            text = getString(R.string.barcode_scanner_error_text)
                            show()
                        }
                    }
            }
            else -> {
                binding.camera
                    .cameraBinding
                    .qrCodeOverlay.run {
                        eqrOverlayContainer.imageTintList = ColorStateList.valueOf(
                            resources.getColor(
                                R.color.brand_primary_dark,
                                null
                            )
                        )

                        eqrOverlayText.apply {
                            text = getString(R.string.scanner_informative_text)
                            show()
                        }

                        // INVISIBLE hides the OK button but keeps its layout space.
                        eqrOkButtonHolder.visibility = View.INVISIBLE
                    }
            }
        }
    }

    override fun dismissDialog() {
        super.dismissDialog()
        onDialogDismissed()
        // After the parent dismissal, the camera is restarted and the scan sheet is offered again.
        showScanDialog()
    }

    private fun showScanDialog() {
        // The sheet is built once and reused, so its handlers keep pointing at this fragment.
        if (dialog == null) {
            val onButtonPressed = BarcodeResultHandler(this)
            val onDismissEvent = CameraRestartAction(this)
            dialog = BarcodeBottomSheet().also {
                it.onSearch = onButtonPressed
                it.onDismissCallback = onDismissEvent
                it.scanType = barcodeType
            }
        }

        dialog?.showDialogOnce(this)
    }

    override fun onDialogDismissed() {
        binding.camera.run {
            // The "BARCODE" overlay description and this fragment as listener route detections
            // into onBarcodeDetected.
            setupCameraManager(
                lifecycleOwner = viewLifecycleOwner,
                overlayDescription = GarnovelCustomCamera.OverlayDescription(null, emptyList(), "BARCODE"),
                qrCodeDetectionListenerImpl = this@BarcodeScannerFragment
            )
            show()
        }
    }

    override fun onBarcodeDetected(barcode: BarcodeScannerTask.BarcodeInformation) {
        val imageArea = Rect().apply {
            binding.camera
                .cameraBinding
                .barcodeOverlay.container.getHitRect(this)
        }

        val scanArea = Rect().apply {
            binding.camera
                .cameraBinding
                .barcodeOverlay.scanFrame.getHitRect(this)
        }

        // Maps the barcode bounds from the analyzed image into view coordinates and checks they fit the indicator
        val collisionWithCenter = try {
            // Vertical view size is divided by the crop's right edge and horizontal by its bottom
            // edge. For example, view bottom 1920 over crop right 960 gives 2, and view right 1080
            // over crop bottom 540 gives 2. A box (100,200,300,260) then maps to
            // (200,400,600,520).
            val heightRatio = imageArea.bottom.toFloat() / (barcode.imageCropRect?.right?.toFloat() ?: 1f)
            val widthRatio = imageArea.right.toFloat() / (barcode.imageCropRect?.bottom?.toFloat() ?: 1f)

            // Left and right scale by widthRatio, top and bottom by heightRatio. A missing box
            // yields a tiny rect built from 1s, and a missing crop makes the divisor 1.
            val partialBarcodeBound = Rect().apply {
                set(
                    ((barcode.boundingBox?.left ?: 1) * widthRatio).roundToInt(),
                    ((barcode.boundingBox?.top ?: 1) * heightRatio).roundToInt(),
                    ((barcode.boundingBox?.right ?: 1) * widthRatio).roundToInt(),
                    ((barcode.boundingBox?.bottom ?: 1) * heightRatio).roundToInt()
                )
            }
            // The whole mapped rect must lie inside the scan frame; a partial overlap is rejected.
            scanArea.contains(partialBarcodeBound)
        } catch (e: Exception){
            // Any failure while mapping counts as not inside, so the detection is ignored.
            false
        }

        if (barcode.code != scannedCode && collisionWithCenter) {
            logButtonClick("barcode_scanner", "take")
            // A null code is stored as an empty string.
            scannedCode = barcode.code ?: ""
            if (barcodeType == "product") {
                branch?.let {
                    viewModel.openDetails(it, scannedCode)
                }
            } else {
                viewModel.goToCrossSelling(scannedCode)
            }
            // A code was accepted, so the pending error timeout is stopped before the frame turns
            // to the found tint.
            countDownTimer?.cancel()
            showScanState(BarcodeScannerState.BARCODE_FOUND)
        }
    }
}

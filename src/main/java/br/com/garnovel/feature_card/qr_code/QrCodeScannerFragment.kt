/*
 * Runs a camera QR code scanner whose detected code is sent to the view model's use case, with the
 * resulting purchase data mapped into CheckoutData and handed to statementView. The camera is set
 * up in onDialogDismissed, which onResume calls whenever camera permission is granted. qrCode
 * holds the last code sent: it blocks repeat lookups and travels into the checkout data. The
 * overlay tint, text and OK button change through updateScannerState as scans succeed, fail or
 * return errors.
 */
package br.com.garnovel.feature_card.qr_code

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import app.scan.barcode.BarcodeScannerTask.BarcodeInformation
import app.home.BasePermissionFragment
import app.home.Resource
import app.home.isLoading
import br.com.garnovel.uikit.widgets.camera.ui.GarnovelCustomCamera
import app.card.purchase.CheckoutData
import app.card.purchase.Fee
import app.card.purchase.Installment
import app.card.purchase.Item
import app.card.purchase.Payment
import com.artech.eaplic.garnovel.R
import databinding.FragmentQrCodeScannerBinding
import app.fragments.SystemUtils
import app.fragments.formatAsCurrency
import app.fragments.postNeutral
import app.fragments.show
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.cardviews.ErrorHandler
import app.cardviews.ResultHandler
import app.cardviews.ResultViewModel
import app.cardviews.ScannerTimer
import app.scan.qr.QrCodeDetectionListener
import card.callbacks.StatementView
import app.util.makeStatusBarTransparent
import payment.QrCodeUseCase
import app.transaction.GetDataViaQRCodeModel

class QrCodeScannerFragment :
    BasePermissionFragment<FragmentQrCodeScannerBinding>(),
    QrCodeDetectionListener {
    /**
     * Built by Koin with this fragment as its parameter; it only receives the finished
     * CheckoutData.
     */
    private val statementView: StatementView by inject { parametersOf(this) }
    private val viewModel: ResultViewModel by viewModels()
    /**
     * At most one ScannerTimer is kept, because a running one is cancelled before a new one is
     * stored.
     */
    private var timer: CountDownTimer? = null
    /**
     * Empty means no code is held, so any detected code starts a lookup.
     */
    private var qrCode: String = EMPTY_STRING
    private var firstResume = true

    override fun inflateBinding(inflater: LayoutInflater): FragmentQrCodeScannerBinding {
        return FragmentQrCodeScannerBinding.inflate(inflater)
    }

    override fun onViewReady() {
        super.onViewReady()
        context?.let { context ->
            context.makeStatusBarTransparent()
        }

        // Cleared each time the view is ready, so a recreated view can read the same code again.
        qrCode = EMPTY_STRING

        binding.camera.setOnClickCloseButtonListener {
            findNavController().navigateUp()
        }
    }

    override fun dismissDialog() {
        SystemUtils.openAppSettings(activity)
    }

    /**
     * Passes this fragment as the detection listener, so onBarcodeDetected and onScanError receive
     * the camera's callbacks.
     */
    override fun onDialogDismissed() {
        binding.camera.setupCameraManager(
            lifecycleOwner = viewLifecycleOwner,
            overlayDescription = GarnovelCustomCamera.OverlayDescription(
                descriptionTitle = null,
                descriptions = listOf(),
                cameraType = "QR_CODE",
            ),
            qrCodeDetectionListenerImpl = this@QrCodeScannerFragment,
        )
        binding.camera.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logScreenView(QR_CODE_SCREEN_NAME)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets resultSource when the view goes, so the next view does not start from the last
        // loading or result value.
        viewModel.resultSource.postNeutral()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the check below, so the check passes on the first resume too;
        // the camera is set up on every resume with permission. A null context gives a null
        // permission and skips setup.
        if (firstResume) {
            firstResume = false
        }

        val context = context
        val permission = context?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) }
        if (permission == PackageManager.PERMISSION_GRANTED && firstResume.not()) {
            onDialogDismissed()
        }
    }

    override fun onViewLifecycleReady(owner: LifecycleOwner) {
        // On success, the result must be a GetDataViaQRCodeModel, because the cast throws
        // otherwise; paymentValue feeds both Payment.total and CheckoutData.total, and per-item
        // fees are kept apart from the top-level service fees.
        observeLifecycle(
            viewModel.results,
            owner,
            onError = {
                updateScannerState(DEFAULT_STATE)
            },
            onSuccess = { result ->
                val data = result as GetDataViaQRCodeModel
                val items = data.content.items.map { item ->
                    Item(
                        description = item.description,
                        itemPrice = item.unitPrice.formatAsCurrency(),
                        quantity = item.quantity,
                        fees = item.service.map { bFee ->
                            Fee(
                                description = bFee.description,
                                amount = bFee.value,
                            )
                        },
                    )
                }

                val paymentInfo = Payment(
                    installments = data.content.payment.paymentType,
                    total = data.content.payment.paymentValue,
                )

                val installments = data.content.payment.installments.map { installment ->
                    Installment(
                        number = installment.installmentsNumber,
                        amount = installment.amountInstallment,
                    )
                }

                val fees = data.content.service.map { bFee ->
                    Fee(
                        description = bFee.description,
                        amount = bFee.value,
                    )
                }

                statementView.showOption(
                    CheckoutData(
                        items = items,
                        qrCode = qrCode,
                        payment = paymentInfo,
                        protocolGuid = data.protocolGuid,
                        total = data.content.payment.paymentValue,
                        installments = installments,
                        fees = fees,
                    ),
                )
            },
            onRetry = {
                qrCode = EMPTY_STRING
            },
        )
    }

    /**
     * Shows the error overlay and starts a fresh timer, cancelling any earlier one.
     */
    override fun onScanError(e: Exception) {
        updateScannerState(SCAN_ERROR_STATE)
        timer?.cancel()
        timer = ScannerTimer(this).also { it.start() }
    }

    override fun onBarcodeDetected(barcode: BarcodeInformation) {
        // A repeat of the held code returns here; for example, reading "A" twice sends one
        // request, and only a retry, which clears qrCode, lets "A" through again.
        if (qrCode == barcode.code) return
        // A different code detected while a lookup is loading is ignored, so the held code keeps
        // matching the pending request.
        if (viewModel.resultSource.value.isLoading()) return
        logButtonClick(QR_CODE_SCREEN_NAME, TAKE_PICTURE_LABEL)
        // A null code is stored as an empty string.
        qrCode = barcode.code.orEmpty()
        val uri = qrCode
        // Need to validate if loader is active to avoid triggering two or more requests
        if (viewModel.resultSource.value.isLoading().not()) {
            // Set to LOADING synchronously, before the call, so detections arriving while the
            // request runs return at the isLoading check above.
            viewModel.resultSource.value = Resource(Resource.Status2.LOADING, null, null)
            viewModel.qrCodeUseCase.execute(
                params = QrCodeUseCase.Params(uri),
                onError = ErrorHandler(viewModel),
                onSuccess = ResultHandler(viewModel),
            )
        }
        // Stops any timer started by a previous scan error, then shows the success overlay.
        timer?.cancel()
        updateScannerState(SUCCESS_STATE)
    }

    /**
     * SUCCESS_STATE hides the text and shows the OK button; SCAN_ERROR_STATE shows the error
     * message. Any other value, DEFAULT_STATE included, restores the informative text. INVISIBLE
     * keeps the hidden views' layout space.
     */
    internal fun updateScannerState(state: Int) {
        when (state) {
            SUCCESS_STATE -> {
                binding.camera.cameraBinding.qrCodeOverlay.apply {
                    eqrOverlayContainer.imageTintList = ColorStateList.valueOf(
                        resources.getColor(R.color.brand_secondary_light, null),
                    )
                    eqrOverlayText.visibility = View.INVISIBLE
                    eqrOkButtonHolder.show()
                }
            }

            SCAN_ERROR_STATE -> {
                binding.camera.cameraBinding.qrCodeOverlay.apply {
                    eqrOverlayContainer.imageTintList = ColorStateList.valueOf(
                        resources.getColor(R.color.color_plus_two_dark, null),
                    )
                    eqrOverlayText.setText(getString(R.string.scan_error_message))
                    eqrOverlayText.show()
                    eqrOkButtonHolder.visibility = View.INVISIBLE
                }
            }

            else -> {
                binding.camera.cameraBinding.qrCodeOverlay.apply {
                    eqrOverlayContainer.imageTintList = ColorStateList.valueOf(
                        resources.getColor(R.color.brand_primary_dark, null),
                    )
                    eqrOverlayText.setText(getString(R.string.scanner_informative_text))
                    eqrOverlayText.show()
                    eqrOkButtonHolder.visibility = View.INVISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * Values passed to updateScannerState; only SUCCESS_STATE and SCAN_ERROR_STATE have their
         * own branches.
         */
        private const val DEFAULT_STATE = 1
        private const val SUCCESS_STATE = 2
        private const val SCAN_ERROR_STATE = 3
        private const val EMPTY_STRING = ""
        /**
         * Used both for the screen-view log in onAttach and for the click log when a new code is
         * detected.
         */
        private const val QR_CODE_SCREEN_NAME = "qr_code_scanner"
        private const val TAKE_PICTURE_LABEL = "take"
    }
}

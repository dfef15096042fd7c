/*
 * Builds and submits a QR code payment confirmation for the fragment's current summary, and does
 * nothing when summary is null. It gathers the device model and the site-local IP addresses, then
 * packs them with the QR code, installments and protocol GUID into a request. It posts a loading
 * state to the view model's items, then runs the payment use case, whose error and success
 * callbacks post back through that same view model.
 */
package br.com.garnovel.feature_card.purchase_summary

import android.os.Build
import app.card.purchase.PostErrorLambda
import app.card.purchase.PostSuccessLambda
import app.fragments.postLoading
import app.transaction.DeviceInfo
import app.transaction.PaymentConfirmationViaQRCodeRequestModel
import payment.PaymentConfirmationViaQrCodeUseCase
import java.net.NetworkInterface

internal class SendPaymentConfirmationAction(private val fragment: PurchaseSummaryFragment) {
    suspend operator fun invoke() {
        fragment.summary?.let { lastQRCode ->
            with(lastQRCode) {
                val doneCode = payment.installments
                val model = Build.MODEL
                val ipConfig = StringBuilder()
                try {
                    val interfaces = NetworkInterface.getNetworkInterfaces()
                    while (interfaces.hasMoreElements()) {
                        val networkInterface = interfaces.nextElement()
                        val iterator = networkInterface.inetAddresses
                        while (iterator.hasMoreElements()) {
                            val inetAddress = iterator.nextElement()
                            // Only site-local addresses that are neither loopback nor link-local
                            // are kept. Each is trimmed and appended directly after the previous
                            // one, and a null host address adds nothing.
                            if (!inetAddress.isLoopbackAddress && !inetAddress.isLinkLocalAddress && inetAddress.isSiteLocalAddress) {
                                val hostAddress = inetAddress.hostAddress
                                ipConfig.append(if (hostAddress != null) hostAddress.trim() else "")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The addresses collected so far are sent as they are
                }
                val mac = ipConfig.toString()

                val deviceInfo = DeviceInfo(model = model, ip = mac)
                val request =
                    PaymentConfirmationViaQRCodeRequestModel(
                        qrCode = qrCode,
                        paymentType = doneCode,
                        protocolGuid = protocolGuid,
                        deviceInfo = deviceInfo
                    )
                val viewModel = fragment.viewModel
                // Loading is posted before execute so the UI shows progress until a callback posts
                // the result.
                viewModel.items.postLoading()
                viewModel.paymentUseCase.execute(
                    params = PaymentConfirmationViaQrCodeUseCase.Params(request),
                    onError = PostErrorLambda(viewModel),
                    onSuccess = PostSuccessLambda(viewModel)
                )
            }
        }
    }
}

/*
 * Carries a QR code string, payment type, protocol GUID and device details for confirming a
 * payment.
 */
package app.transaction

data class PaymentConfirmationViaQRCodeRequestModel(
	val qrCode: String,
	val paymentType: Int,
	val protocolGuid: String,
	val deviceInfo: DeviceInfo
)

/*
 * Carries the protocol GUID and a status string returned for a QR code payment confirmation.
 */
package app.transaction

data class PaymentConfirmationViaQRCodeResponseModel(
	val protocolGuid: String,
	val status: String
)

/*
 * Wraps a Content together with a protocol GUID and an integer status.
 */
package app.transaction

data class GetDataViaQRCodeModel(
    val content: Content,
    val protocolGuid: String,
    val status: Int
)

/*
 * All four fields are non-null and required, and none has a default.
 */
package seltador

data class SeltaDorPaymentModel(
    val guidProtocol: String,
    val pixCopyAndPaste: String,
    val imageBase64: String,
    val value: Double
)

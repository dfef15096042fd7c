package app.payment.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the billet and pix payment requests: the months to pay.
 */
data class PaymentRequest(
    @field:SerializedName("documentos") val documents: List<Document>
)

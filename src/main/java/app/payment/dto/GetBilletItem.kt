/*
 * Describes one billet entry, which Gson binds through its SerializedName keys.
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

/**
 * line and value may be null, while expiredDate and urlBillet are declared non-null.
 */
data class GetBilletItem(
    @SerializedName("linhaDigitavel")
    val line: String?,
    @SerializedName("valor")
    val value: String?,
    @SerializedName("dataVencimento")
    val expiredDate: String,
    @SerializedName("urlBoleto")
    val urlBillet: String
)

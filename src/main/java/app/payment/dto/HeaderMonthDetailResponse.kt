/*
 * Holds three invoice amounts that Gson reads from JSON, each declared as a non-null Double.
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

data class HeaderMonthDetailResponse(
    @SerializedName("valorFatura")
    val invoiceValue: Double,
    @SerializedName("valorAntecipadoFatura")
    val lateInvoiceValue: Double,
    @SerializedName("valorJurosFatura")
    val feesInvoiceValue: Double
)

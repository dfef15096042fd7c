/*
 * Describes one month header that Gson fills from JSON. All six properties are non-null, the dates
 * and month stay raw strings, and status is an Int.
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

data class HeaderMonthResponse(
    @SerializedName("valor")
    val value: Double,
    @SerializedName("dataVencimento")
    val expireDate: String,
    @SerializedName("mes")
    val month: String,
    @SerializedName("statusFatura")
    val status: Int,
    @SerializedName("ehAtual")
    val isNow: Boolean,
    @SerializedName("dataFechamento")
    val closeDate: String
)

/*
 * Gson-mapped entry holding one payment date, kept as a string, and the amount paid on it.
 */
package app.payment3

import com.google.gson.annotations.SerializedName

data class PaymentHistoricDetailResponse(

    @SerializedName("dataPagamento")
    val paymentDate: String = "",

    @SerializedName("somaValorQuitadoPorDataPagamento")
    val paymentValue: Double = 0.0

)

/*
 * Gson-mapped monthly payment summary with the total paid, a partial-payment flag, month and year
 * numbers, and the per-date entries for that month.
 */
package app.payment3

import com.google.gson.annotations.SerializedName

data class PaymentHistoricResponse(
    @SerializedName("somaValorQuitadoTotalMesAno")
    val paymentValue: Double = 0.0,
    @SerializedName("pagoParcialmente")
    val partiallyPaid: Boolean = false,
    @SerializedName("mes")
    val month: Int = 0,
    @SerializedName("ano")
    val year: Int = 0,
    @SerializedName("detalhes")
    val details: List<PaymentHistoricDetailResponse> = listOf()
)

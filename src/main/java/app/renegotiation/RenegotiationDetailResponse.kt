/*
 * Holds a simulation read from JSON: invoiceValue, the minimum and maximum input values and a
 * nested list of Installment options. Every field is a nullable var, so missing keys leave null.
 */
package app.renegotiation

import com.google.gson.annotations.SerializedName

data class RenegotiationDetailResponse(

    @SerializedName("dataHoraSimulacao")
    var simulationDate: String? = null,

    @SerializedName("valorDivida")
    var invoiceValue: Double? = null,

    @SerializedName("permiteParcelar")
    var allowsInstallment: Boolean? = null,

    @SerializedName("valorMinimoEntrada")
    var minimumInputValue: Double? = null,

    @SerializedName("valorMaximoEntrada")
    var maximumInputValue: Double? = null,

    @SerializedName("parcelamento")
    var installmentsList: List<Installment>? = null

)

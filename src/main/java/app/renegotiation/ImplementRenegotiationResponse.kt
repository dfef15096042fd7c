/*
 * Holds renegotiation result fields, all nullable; firstDueDate is kept as an unparsed string.
 */
package app.renegotiation

import com.google.gson.annotations.SerializedName

data class ImplementRenegotiationResponse (
    @SerializedName("idSubstituicao")
    val idSubstitution: Int? = null,

    @SerializedName("valorParcela")
    val installmentValue: Double? = null,

    @SerializedName("dataPrimeiroVencimento")
    val firstDueDate: String? = null
)

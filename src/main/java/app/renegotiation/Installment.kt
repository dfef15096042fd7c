/*
 * Describes one installment option read from JSON; every field is a nullable var, and
 * discountPercentage is read as a whole Int.
 */
package app.renegotiation

import com.google.gson.annotations.SerializedName

data class Installment(

    @SerializedName("parcelas")
    var installment: Int? = null,

    @SerializedName("valorParcela")
    var value: Double? = null,

    @SerializedName("valorTotal")
    var totalValue: Double? = null,

    @SerializedName("porcentagemDesconto")
    var discountPercentage: Int? = null,

    @SerializedName("hash")
    var hash: String? = null

)

/*
 * Store-card options attached to a Payment, mapped by Gson from Portuguese JSON keys, with all
 * three values nullable.
 */
package app.sale

import com.google.gson.annotations.SerializedName

data class PaymentByStoreCard(
    @SerializedName("limiteExtra")
    val extraLimit:             Boolean?,
    @SerializedName("regraValorVenda")
    val salesValueRule:         Int?,
    @SerializedName("quantidadeParcelasPagasConsideraRegra")
    val numberInstallmentsPaidConsidersRule:     Int?
) {
    /**
     * The text starts with a class name different from PaymentByStoreCard, so searching logs for
     * the class name won't find it.
     */
    override fun toString(): String =
        "PaymentByCardGarnovel(extraLimit=" + extraLimit + ", salesValueRule=" + salesValueRule +
            ", numberInstallmentsPaidConsidersRule=" + numberInstallmentsPaidConsidersRule + ")"
}

/*
 * Holds one payment of a sale as Gson reads it from JSON, with each property bound to the
 * Portuguese key in its SerializedName annotation. Every property is nullable, so a key missing
 * from the payload leaves that value null, and callers must handle that.
 */
package app.sale

import com.google.gson.annotations.SerializedName

data class Payment(
    @SerializedName("formaPagamento")
    val paymentType: Int?,
    @SerializedName("valorLiquido")
    val liquidValue: Double?,
    @SerializedName("valorPagamento")
    val paymentValue: Double?,
    @SerializedName("valorServicos")
    val servicesValue: Double?,
    @SerializedName("valorEntrada")
    val inputValue: Double?,
    @SerializedName("valorFrete")
    val shippingCost: Double?,

    @SerializedName("parcelas")
    val installments: List<Installments>?,
    @SerializedName("pagamentoCartaoGarnovelModelo")
    val paymentByStoreCard: app.sale.PaymentByStoreCard?
) {
    /**
     * Overrides the generated data-class string. Two labels differ from the property names:
     * costOfShipping for shippingCost and a card label for paymentByStoreCard. Log output
     * therefore won't match the field names.
     */
    override fun toString(): String =
        "Payment(paymentType=" + paymentType + ", liquidValue=" + liquidValue + ", paymentValue=" + paymentValue +
            ", servicesValue=" + servicesValue + ", inputValue=" + inputValue + ", costOfShipping=" + shippingCost +
            ", installments=" + installments + ", paymentByCardGarnovel=" + paymentByStoreCard + ")"
}

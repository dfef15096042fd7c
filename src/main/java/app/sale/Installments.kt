/*
 * Installment plan: installment count, plus input, per-installment and financed values as Doubles,
 * and a description, all nullable and mutable.
 */
package app.sale

import com.google.gson.annotations.SerializedName

data class Installments(
    @SerializedName("numeroParcelas") var installmentsNumber: Int? = null,
    @SerializedName("valorEntrada") var inputValue: Double? = null,
    @SerializedName("valorPrestacao") var amountInstallment: Double? = null,
    @SerializedName("valorFinanciado") var financedValue: Double? = null,
    @SerializedName("descricao") var description: String? = null
)

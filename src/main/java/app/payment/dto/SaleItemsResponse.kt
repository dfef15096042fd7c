/*
 * Describes one sale item that Gson maps from JSON, binding each property to its SerializedName
 * key.
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any of them may be absent after parsing. Amounts use Double,
 * codes and counts use Int, and premiumWarranty, multiInsurance, startValidity and endValidity
 * stay raw Strings that are not parsed here. ralviRix and seltaDor are bound to JSON keys that
 * differ from their property names, so trace them by the key.
 */
data class SaleItemsResponse(
    @SerializedName("idVariacaoProduto")
    val id: Int?,
    @SerializedName("valorUnitarioFinal")
    val unitValue: Double?,
    @SerializedName("quantidade")
    val quantity: Int?,
    @SerializedName("codigoFilial")
    val branchCode: String?,
    @SerializedName("tipoVenda")
    val saleType: Int?,
    @SerializedName("valorTotalFinal")
    val totalValue: Double?,
    @SerializedName("ehParcial")
    val isPartial: Boolean?,
    @SerializedName("codigoSituacao")
    val situationCode: Int?,
    @SerializedName("nomeProduto")
    val name: String?,
    @SerializedName("parcelamento")
    val installmentValue: Double?,
    @SerializedName("garantiaPremiada")
    val premiumWarranty: String?,
    @SerializedName("multiSeguro")
    val multiInsurance: String?,
    @SerializedName("protecao")
    val ralviRix: String?,
    @SerializedName("caminhao")
    val seltaDor: String?,
    @SerializedName("valorQuitado")
    val quitedValue: Double?,
    @SerializedName("inicioVigencia")
    val startValidity: String?,
    @SerializedName("fimVigencia")
    val endValidity: String?,
    @SerializedName("valorVigencia")
    val validityValue: Double?,
    @SerializedName("mesVigencia")
    val validityMonth: Int?,
    @SerializedName("temGarantia")
    val hasWarranty: Boolean?
)

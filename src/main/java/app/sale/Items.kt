/*
 * A sale line item with barcode, quantity, current and original unit prices, unit of measure,
 * description and its own services.
 */
package app.sale

import com.google.gson.annotations.SerializedName

/**
 * Services can appear on each item here and also on Content as a whole.
 */
data class Items(
    @SerializedName("codigoBarras") var barCode: String? = null,
    @SerializedName("quantidade") var quantity: Int? = null,
    @SerializedName("precoUnitario") var unitPrice: Double? = null,
    @SerializedName("precoUnitarioOriginal") var originalUnitPrice: Double? = null,
    @SerializedName("unidadeMedida") var unitOfMeasure: String? = null,
    @SerializedName("descricaoProduto") var description: String? = null,
    @SerializedName("servico") var service: List<Service>? = null
)

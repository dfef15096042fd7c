/*
 * Holds the delivery block that OrderDetailsResponse nests under deliveryDetail, with each
 * property filled by Gson from its annotated JSON key.
 */
package order2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so a missing key stays null. Coordinates arrive as Doubles,
 * but the dates and working hours stay unparsed Strings.
 */
data class DeliveryDetailResponse(
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("horarioTrabalho")
    val workingHours: String? = null,
    @SerializedName("telefone")
    val phone: String? = null,
    @SerializedName("apelido")
    val name: String? = null,
    @SerializedName("localizacao")
    val location: Boolean? = null,
    @SerializedName("dataCompra")
    val purchaseDate: String? = null,
    @SerializedName("enderecoEntrega")
    val deliveryAddress: String? = null,
    @SerializedName("filialApelido")
    val branchName: String? = null,
    @SerializedName("cepEntrega")
    val deliveryCep: String? = null
)

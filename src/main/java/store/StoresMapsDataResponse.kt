/*
 * Describes one store with map coordinates; each @SerializedName names the JSON key Gson reads.
 */
package store

import com.google.gson.annotations.SerializedName

/**
 * All properties are var, so they can be reassigned after parsing.
 */
data class StoresMapsDataResponse(

    @SerializedName("nome")
    var name: String,

    @SerializedName("latitude")
    var latitude: Double,

    @SerializedName("longitude")
    var longitude: Double,

    @SerializedName("telefone")
    var phone: String,

    @SerializedName("endereco")
    var address: String,

    @SerializedName("codigo")
    var code: String
)

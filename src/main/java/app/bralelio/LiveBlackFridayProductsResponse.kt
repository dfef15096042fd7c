/*
 * Wraps a list of product entries plus a requestTime value read from JSON.
 */
package app.bralelio

import com.google.gson.annotations.SerializedName

data class LiveBlackFridayProductsResponse (

    @SerializedName("produtos")
    val products: List<BraleLioResponse>? = null,

    @SerializedName("tempoRequisicao")
    val requestTime: Int? = null
)

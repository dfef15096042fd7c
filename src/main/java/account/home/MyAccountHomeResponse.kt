/*
 * Holds the account home payload that Gson maps from differently named JSON keys; every field is
 * nullable, and missing keys leave it null.
 */
package account.home

import com.google.gson.annotations.SerializedName
import order2.ClientOrderResponse

data class MyAccountHomeResponse(
    @SerializedName("nomeCliente")
    val clientName: String? = null,

    @SerializedName("pedidosCliente")
    val lastOrder: ClientOrderResponse? = null,

    @SerializedName("urlImagemPerfil")
    val profileImage: String? = null,

    @SerializedName("pulaPula")
    val jumpJump: Boolean? = null
)

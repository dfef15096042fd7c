/*
 * Hiring reply holding the pre-sale guid that EffectSeltaDorPaymentRequest sends back, the server
 * date and a service-availability flag that defaults to true.
 */
package app.seltador.model

import com.google.gson.annotations.SerializedName

data class HireSeltaDorResponse(
    @SerializedName("guidPreVenda")
    val guidPreSale: String? = null,
    @SerializedName("dataServidor")
    val serverDate: String? = null,
    @SerializedName("servicoDisponivel")
    val isServiceAvailability: Boolean = true,
)

package app.seltador.model

import com.google.gson.annotations.SerializedName

/**
 * Uses the same guidPreVenda key that HireSeltaDorResponse returns.
 */
data class EffectSeltaDorPaymentRequest (
    @SerializedName("guidPreVenda") val guidPreSale: String
)

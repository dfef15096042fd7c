/*
 * Carries an order cancellation, with Portuguese JSON keys mapped through Gson.
 */
package cancel2

import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable and have no defaults, so each must be passed.
 */
data class CancelOrderModel(
    @SerializedName("codigoMagento")
    val code: String?,
    @SerializedName("motivoCancelamento")
    val reasonForCancellation: Int?,
    @SerializedName("descricaoMotivoCancelamento")
    val descriptionCancellation: String?,
)

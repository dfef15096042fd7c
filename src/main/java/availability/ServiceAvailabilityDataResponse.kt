/*
 * Holds service availability flags that Gson reads from Portuguese JSON keys.
 */
package availability

import com.google.gson.annotations.SerializedName

/**
 * All fields are mutable nullable Ints that start as null.
 */
data class ServiceAvailabilityDataResponse(
    @SerializedName("pagamentoPix")
    var pixPayment: Int? = null,
    @SerializedName("pagamentoQrCode")
    var qrCodePayment: Int? = null,
    @SerializedName("manutencao")
    var maintenance: Int? = null
)

/*
 * Models a liveness check result that Gson fills from JSON keys such as "codID" and
 * "scanResultBlob".
 */
package br.com.rentalia.liveness3d.data.domain.model.liveness

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Liveness3DResponse(
    @SerializedName("valid") val valid: Boolean,
    @SerializedName("codID") val codID: String,
    @SerializedName("cause") val cause: String,
    @SerializedName("protocol") val protocol: String,
    @SerializedName("scanResultBlob") val scanResultBlob: String
)

/*
 * Carries a face scan and its audit trail images as Gson-mapped JSON, with appKey written under
 * the key "appkey".
 */
package br.com.rentalia.liveness3d.data.domain.model.liveness

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * appKey is a var and, like sessionId, defaults to null, so it can be set after construction.
 */
@Keep
data class Liveness3DRequest(
    @SerializedName("appkey") var appKey: String? = null,
    @SerializedName("userAgent") val userAgent: String,
    @SerializedName("faceScan") val faceScan: String,
    @SerializedName("auditTrailImage") val auditTrailImage: String,
    @SerializedName("lowQualityAuditTrailImage") val lowQualityAuditTrailImage: String,
    @SerializedName("sessionId") val sessionId: String? = null
)

/*
 * Gson response carrying one required appKey, read from the JSON key appkey.
 */
package br.com.rentalia.liveness3d.data.domain.model.appkey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AppKeyResponse(
    @SerializedName("appkey") val appKey: String
) : Serializable

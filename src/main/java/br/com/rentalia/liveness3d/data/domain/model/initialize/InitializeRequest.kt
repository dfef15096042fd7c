/*
 * Mutable Gson request body whose appKey starts null and whose platform defaults to mobile.
 */
package br.com.rentalia.liveness3d.data.domain.model.initialize

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class InitializeRequest(
    @SerializedName("appkey") var appKey: String? = null,
    @SerializedName("platform") var platform: String = "mobile"
) : Serializable

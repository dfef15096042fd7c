/*
 * Gson response with one nullable, mutable productionKey, which stays null when the JSON omits it.
 */
package br.com.rentalia.liveness3d.data.domain.model.initialize

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class InitializeResponse(
    @SerializedName("productionKey") var productionKey: String? = null
) : Serializable

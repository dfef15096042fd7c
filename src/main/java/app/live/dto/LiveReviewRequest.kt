/*
 * Gson writes these mutable, non-null fields under the annotated keys, so each key always appears
 * in the output JSON.
 */
package app.live.dto

import com.google.gson.annotations.SerializedName

data class LiveReviewRequest(
    @SerializedName("nota")
    var grade: Int = 0,
    @SerializedName("descricao")
    var description: String = "",
    @SerializedName("tipoDispositivo")
    var deviceType: Int = 0,
    @SerializedName("modeloDispositivo")
    var deviceModel: String = "",
)

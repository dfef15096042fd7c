/*
 * Gson reads a cancellation reason from JSON keys id and descricao.
 */
package data.cancellation

import com.google.gson.annotations.SerializedName

data class ReasonCancellationResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("descricao")
    val description: String
)

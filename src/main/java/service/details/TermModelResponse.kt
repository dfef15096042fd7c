/*
 * One term entry: its content as a bytes string and its type label.
 */
package service.details

import com.google.gson.annotations.SerializedName

data class TermModelResponse(
    @SerializedName("bytes")
    val bytes: String?,
    @SerializedName("tipoTermo")
    val termType: String?
)
